package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.zenvetec.matkafuns.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String opens(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndItsTilesOpenTheirScreens() {
        ShareprefManager.setExamData("wallet", "1000", context);
        ShareprefManager.setExamData("wbalance", "95", context);
        ZENVETECWallet wallet = Robolectric.buildActivity(ZENVETECWallet.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("₹ 1000", text(wallet, R.id.text));
        assertEquals("₹ 95", text(wallet, R.id.textss));
        assertEquals(ZENVETECAddPoint.class.getName(), opens(wallet, R.id.addmoney));
        assertEquals(ZENVETECWithdrawPoint.class.getName(), opens(wallet, R.id.card4));
        assertEquals(Mainpassbook.class.getName(), opens(wallet, R.id.b2));
    }
}
