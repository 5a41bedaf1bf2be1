/*
 * Opens one activity against the StandInServer, prints the texts of its visible views depth-first
 * and renders its decor view into a PNG file. The screen's class is looked up by simple name
 * inside the app package.
 */
package com.zenvetec.matkafuns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app on this machine's host (Robolectric) against the stand-in server: opens the
 * launcher screen (or the activity named by -Dscreen=...), prints the texts it shows and saves it
 * as target/screen-NAME.png. Run: mvn -B test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.server();
        // With no -Dscreen property given, the login screen is used.
        String name = System.getProperty("screen", "Logins");
        // asSubclass throws ClassCastException for a class that is not an Activity, and forName
        // throws if no such class exists.
        Class<? extends Activity> type = Class.forName("com.zenvetec.matkafuns." + name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type).setup().get();
        // The pause lets server replies arrive on background threads; idling the main looper then
        // runs their callbacks before the screen is read.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap rejects a width or
        // height of zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen-" + name + ".png");
    }

    private static void print(View view) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("[hint: " + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
