/*
 * Robolectric tests for the wallet screens: deposits, withdrawals, and saved payout numbers and
 * bank details. Each builds a screen after Screens.signIn and sets limits and switches through
 * shared preferences with set. It then submits values one at a time and waits for the expected
 * toast. Later steps check the activity a screen starts, or reopen a screen to see that saved data
 * is shown again. Server behaviour is switched per test (setPaid, failing paths) and switched back
 * in a finally block.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.UpdateSendData;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.storage.ShareprefManager;
import com.zenvetec.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Robolectric's application context, used for shared preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clicks a view and returns the class name of the activity it started; a click that starts
     * nothing fails with a NullPointerException.
     */
    private static String opens(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Add Points for a signed-in user with the deposit limits 100..50000 and the given stored settings. */
    private ZENVETECAddPoint addPoint(String... settings) throws Exception {
        // Deposit limits are written first and the caller's settings after, so a setting with the
        // same key overrides them.
        Screens.signIn(context);
        set("MD", "100", "MDA", "50000");
        set(settings);
        return Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
    }

    /**
     * Takes keys and values in alternating order; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private void set(String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            ShareprefManager.setExamData(keysAndValues[i], keysAndValues[i + 1], context);
        }
    }

    /** Withdraw for a signed-in user with the limits 200..25000 and the window WOPEN..WCLOSE. */
    private ZENVETECWithdrawPoint withdraw(String close) {
        set("MW", "200", "MAW", "25000", "WOPEN", "00:00", "WCLOSE", close);
        return Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
    }

    /**
     * Replaces the field's text and taps submit, so each call re-checks the form with one changed
     * value.
     */
    private static void submit(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
        screen.findViewById(R.id.submit).performClick();
    }

    private static void toast(String text) {
        // Some toasts come after a server reply, so the main looper runs until the latest toast
        // equals the text, failing after 10 s.
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void manualDepositChecksLimitsAndSendsAPendingRequest() throws Exception {
        // extra1 and a stored UPI id select the manual deposit path, which leads to the page
        // showing the UPI id.
        ZENVETECAddPoint add = addPoint("extra1", "1", "upi", "matkafuns@upi");
        submit(add, R.id.amount, "");
        toast("Fill points");
        // 99 is under the 100 minimum, and 50001 is over the 50000 maximum set in addPoint.
        submit(add, R.id.amount, "99");
        toast("Minimum Deposit points  is 100 Rs");
        submit(add, R.id.amount, "50001");
        toast("Maximum Deposit points  is 50000 Rs");
        // payment2 replaces the rejected amount, and the next screen's intent carries "500".
        add.findViewById(R.id.payment2).performClick();
        add.findViewById(R.id.submit).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals("500", next.getStringExtra("amount"));

        PointView view = Robolectric.buildActivity(PointView.class, next).setup().get();
        assertEquals("₹ 500", text(view, R.id.amount));
        assertEquals("matkafuns@upi", text(view, R.id.upiid));
        // The reference number is required; a filled one sends the request, and the server's
        // pending-approval toast is followed by a return to the main screen.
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
        // A cancelled result fails at once. An OK result asks the server, which reports unpaid
        // until setPaid(true) makes it credit the 700 points.
        screen.receiveResult(upi, Activity.RESULT_CANCELED, null);
        assertEquals("Payment Failed !", ShadowToast.getTextOfLatestToast());
        screen.receiveResult(upi, Activity.RESULT_OK, new Intent());
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Payment not received yet"));
        StandInServer.setPaid(true);
        try {
            screen.receiveResult(upi, Activity.RESULT_OK, new Intent());
            toast("700 points added to your wallet");
        } finally {
            // Paid state is kept by the server, so it is reset even if the wait times out.
            StandInServer.setPaid(false);
        }
        assertEquals(ZENVETECMain_Screen.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutUpiIdThePaymentPageOpensAndReturns() throws Exception {
        // With no UPI id or gateway, submit opens the payment web page for the amount and the
        // signed-in number.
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
        // With nothing installed to handle the payment intent, submit only toasts.
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        // Registering a chooser activity for ACTION_CHOOSER with the default category lets the
        // chooser resolve, so the second submit proceeds and ends with "Failed".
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
        // Moves the looper clock on by 2 s so delayed posts run before the stored balances are
        // read from the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("₹ 1000", text(wallet, R.id.text));
        assertEquals("₹ 95", text(wallet, R.id.textss));
        assertEquals(ZENVETECAddPoint.class.getName(), opens(wallet, R.id.addmoney));
        assertEquals(ZENVETECWithdrawPoint.class.getName(), opens(wallet, R.id.card4));
        assertEquals(Mainpassbook.class.getName(), opens(wallet, R.id.b2));
    }

    @Test
    public void withdrawChecksLimitsMethodAndWindowThenShowsTheRequest() throws Exception {
        String mobile = Screens.signIn(context);
        ZENVETECWithdrawPoint screen = withdraw("00:00");
        // Checks run in order: empty, below 200, above 25000, then no method picked.
        submit(screen, R.id.name, "");
        toast("Fill Points");
        submit(screen, R.id.name, "199");
        toast("Minimum Point Withdraw is 200 Rs");
        submit(screen, R.id.name, "25001");
        toast("Maximum Point Withdraw is 25000 Rs");
        submit(screen, R.id.name, "500");
        toast("Select Method");
        ((Spinner) screen.findViewById(R.id.payment_spinner)).setSelection(1);
        submit(screen, R.id.name, "500");
        toast("Google Pay Number Not Saved");
        assertEquals("3", shadowOf(screen).getNextStartedActivity().getStringExtra("appid"));

        // Saves the number on the server profile and in the local GPAY key; with both present the
        // next submit reaches the time window check.
        RetrofitClient.getRetrofit().create(api.class).UPDATE(new UpdateSendData(mobile, ShareprefManager.getExamData("TOKEN", context),
                "", "9876543210", "", "", "", "", "", "", "", "", "", "", "", "", "", "")).execute();
        set("GPAY", "9876543210");
        submit(screen, R.id.name, "500");
        // WCLOSE 00:00 makes the window 00:00 to 00:00, so the request is refused; a screen with
        // 23:59 accepts it.
        toast("Withdraw Will be possible from 00:00 to this 00:00 time");
        screen = withdraw("23:59");
        ((Spinner) screen.findViewById(R.id.payment_spinner)).setSelection(1);
        submit(screen, R.id.name, "500");
        toast("Your withdraw amount will be credit into your account within 1 hours");
        // A fresh withdraw screen lists the request just made as "- 500" with the label of the
        // chosen method.
        RecyclerView history = withdraw("23:59").findViewById(R.id.recycler_view);
        Screens.waitFor(() -> history.getChildCount() == 1);
        assertEquals("- 500", ((TextView) history.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        assertEquals("Google Pay", ((TextView) history.getChildAt(0).findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void paytmNumberIsSavedAndShownAgain() throws Exception {
        Screens.signIn(context);
        ZENVETECWithdrawPoint screen = withdraw("23:59");
        // card5 opens the payment page for the number saved under "paytm".
        screen.findViewById(R.id.card5).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        ZENVETECPaymentPage page = Robolectric.buildActivity(ZENVETECPaymentPage.class, open).setup().get();
        assertEquals("Add Paytm", text(page, R.id.nameapp));
        submit(page, R.id.number, "");
        toast("Fill Number");
        // Five digits are refused; ten digits are saved, and the page returns to the withdraw
        // screen.
        submit(page, R.id.number, "98765");
        toast("Enter a valid 10 digit number");
        submit(page, R.id.number, "9123456780");
        toast("Saved: paytm");
        assertEquals(ZENVETECWithdrawPoint.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Rebuilding from the same intent must show the saved number in the field.
        page = Robolectric.buildActivity(ZENVETECPaymentPage.class, open).setup().get();
        assertEquals("9123456780", text(page, R.id.number));
    }

    @Test
    public void bankDetailsAreCheckedSavedAndShownAgain() throws Exception {
        Screens.signIn(context);
        ZENVETECBank bank = Robolectric.buildActivity(ZENVETECBank.class).setup().get();
        // Fields are checked in form order; each submit fills the next one, so each toast names
        // the first still-missing field.
        submit(bank, R.id.branchaddress, "");
        toast("Fill Bank Name");
        submit(bank, R.id.branchaddress, "State Bank");
        toast("Fill Account Holder Name");
        submit(bank, R.id.accountname, "Test User");
        toast("Fill Account Number");
        submit(bank, R.id.account1, "12345678");
        toast("Fill Confirm Account Number");
        submit(bank, R.id.account2, "12345679");
        toast("Account Number & Confirm Account Number Not Match");
        submit(bank, R.id.account2, "12345678");
        toast("Fill IFSC Code");
        // A six-character IFSC is refused; an eleven-character one passes every check and the
        // popup appears.
        submit(bank, R.id.ifsc, "SBIN01");
        toast("Enter a valid IFSC code");
        submit(bank, R.id.ifsc, "SBIN0001234");
        View popup = bank.findViewById(R.id.popuuuuu);
        Screens.waitFor(() -> popup.getVisibility() == View.VISIBLE);
        // The lambda needs an effectively final variable, and bank is reassigned below.
        ZENVETECBank saved = bank;
        // A second save hits HTTP 500. The reopened screen must still show the values from the
        // first save.
        Screens.serverError(() -> saved.findViewById(R.id.submit).performClick(), "/update-profile.php");

        bank = Robolectric.buildActivity(ZENVETECBank.class).setup().get();
        assertEquals("State Bank", text(bank, R.id.branchaddress));
        assertEquals("Test User", text(bank, R.id.accountname));
        assertEquals("12345678", text(bank, R.id.account2));
        assertEquals("SBIN0001234", text(bank, R.id.ifsc));
    }
}
