/*
 * Drives the login screen in Robolectric and checks that the send-OTP button rejects bad phone
 * input with a toast. An empty field and a nine-digit number each get their own message.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginsTest {

    @Test
    public void numberCheckRefusesEmptyAndShortNumbers() {
        Screens.server();
        Logins screen = Robolectric.buildActivity(Logins.class).setup().get();

        screen.findViewById(R.id.send_otp_btn).performClick();
        assertEquals("Fill Phone Number", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.num_input)).setText("987654321");
        screen.findViewById(R.id.send_otp_btn).performClick();
        assertEquals("Invalid Registered Number ", ShadowToast.getTextOfLatestToast());
    }
}
