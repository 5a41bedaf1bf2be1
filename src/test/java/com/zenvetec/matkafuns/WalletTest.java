package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetec.matkafuns.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.zenvetec.standin.StandInServer;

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

    /** Add Points for a signed-in user with the deposit limits 100..50000 and the given stored settings. */
    private ZENVETECAddPoint addPoint(String... settings) throws Exception {
        Screens.signIn(context);
        ShareprefManager.setExamData("MD", "100", context);
        ShareprefManager.setExamData("MDA", "50000", context);
        for (int i = 0; i < settings.length; i += 2) {
            ShareprefManager.setExamData(settings[i], settings[i + 1], context);
        }
        return Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
    }

    private static void submit(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
        screen.findViewById(R.id.submit).performClick();
    }

    private static void toast(String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void manualDepositChecksLimitsAndSendsAPendingRequest() throws Exception {
        ZENVETECAddPoint add = addPoint("extra1", "1", "upi", "matkafuns@upi");
        submit(add, R.id.amount, "");
        toast("Fill points");
        submit(add, R.id.amount, "99");
        toast("Minimum Deposit points  is 100 Rs");
        submit(add, R.id.amount, "50001");
        toast("Maximum Deposit points  is 50000 Rs");
        add.findViewById(R.id.payment2).performClick();
        add.findViewById(R.id.submit).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals("500", next.getStringExtra("amount"));

        PointView view = Robolectric.buildActivity(PointView.class, next).setup().get();
        assertEquals("₹ 500", text(view, R.id.amount));
        assertEquals("matkafuns@upi", text(view, R.id.upiid));
        submit(view, R.id.utr, "");
        toast("Fill Transaction Reference");
        submit(view, R.id.utr, "UTR4471");
        toast("Deposit request of 500 points received, pending approval");
        assertEquals(ZENVETECMain_Screen.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatewayDepositIsCreditedOnlyOncePaid() throws Exception {
        ZENVETECAddPoint add = addPoint("gatewaynew", "1");
        submit(add, R.id.amount, "700");
        ShadowActivity screen = shadowOf(add);
        Screens.waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        Intent upi = screen.getNextStartedActivityForResult().intent;
        assertTrue(upi.getDataString().startsWith("upi://pay?"));
        screen.receiveResult(upi, Activity.RESULT_CANCELED, null);
        assertEquals("Payment Failed !", ShadowToast.getTextOfLatestToast());
        screen.receiveResult(upi, Activity.RESULT_OK, new Intent());
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Payment not received yet"));
        StandInServer.setPaid(true);
        try {
            screen.receiveResult(upi, Activity.RESULT_OK, new Intent());
            toast("700 points added to your wallet");
        } finally {
            StandInServer.setPaid(false);
        }
        assertEquals(ZENVETECMain_Screen.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutUpiIdThePaymentPageOpensAndReturns() throws Exception {
        ZENVETECAddPoint add = addPoint();
        String mobile = ShareprefManager.getExamData("USERNAME", context);
        submit(add, R.id.amount, "300");
        WebViewActivityes page = Robolectric.buildActivity(WebViewActivityes.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(new NativeHelper().getAddMoneyUrl() + "?amount=300&mobile=" + mobile, shadowOf(web).getLastLoadedUrl());
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("AndroidInterface")).closeWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ZENVETECAddPoint.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upiAppPaymentEndsUnpaid() throws Exception {
        ZENVETECAddPoint add = addPoint("upi", "matkafuns@upi");
        submit(add, R.id.amount, "400");
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        add.findViewById(R.id.submit).performClick();
        toast("Failed");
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
