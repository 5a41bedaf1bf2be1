/*
 * Robolectric tests that drive the account screens against StandInServer: the number check that
 * routes to login or registration, registration, password login, password and MPIN resets by SMS
 * code, setting an MPIN, and the message each screen shows when requests fail. Each test types
 * into fields, clicks, then checks a toast or the activity the screen starts; toast and next wait
 * through Screens.waitFor because the screens answer after network calls. The login helper reads
 * the server's state directly, so tests check what the server holds and not only what a screen
 * shows.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.LoginResponse;
import com.zenvetec.matkafuns.model.Login_SendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;
import com.zenvetec.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Compares inside the wait instead of asserting at once, so a toast raised only when a network
     * reply arrives is still matched.
     */
    private static void toast(Activity a, int click, String text) {
        a.findViewById(click).performClick();
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks, lets every pending request be answered (the screen's start-up ones too), returns the toast. */
    private static String answer(Activity a, int click) {
        // Clearing recorded toasts first makes a null result mean the click raised none.
        ShadowToast.reset();
        a.findViewById(click).performClick();
        Screens.answered();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Peeking waits without consuming the start; getNextStartedActivity then takes it, so each
     * navigation needs its own call.
     */
    private static Intent next(Activity a) {
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A user already registered, not signed in on this device. */
    private String registered() throws Exception {
        String mobile = Screens.signIn(app);
        // Overwriting TOKEN drops the session Screens.signIn stored, while the account stays
        // registered.
        ShareprefManager.setExamData("TOKEN", "", app);
        return mobile;
    }

    /**
     * Calls the login endpoint synchronously, outside any screen, so tests can read back the
     * password or MPIN the server now holds.
     */
    private static LoginResponse login(String mobile, String password) throws Exception {
        return RetrofitClient.getRetrofit().create(api.class)
                .LOGIN_RESPONSE_CALL(new Login_SendData(mobile, password, "")).execute().body();
    }

    @Test
    public void numberCheckChoosesLoginOrRegistration() throws Exception {
        Screens.server();
        Logins s = Robolectric.buildActivity(Logins.class).setup().get();
        // The button gets its listener some time after setup, so the click waits for it instead of
        // being lost.
        Screens.waitFor(() -> s.findViewById(R.id.whatsapp).hasOnClickListeners());
        s.findViewById(R.id.whatsapp).performClick();
        // Only the start of the link is compared, so any text after the number may vary.
        assertTrue(next(s).getDataString().startsWith("https://api.whatsapp.com/send?phone=919000000001"));

        // A number not registered in this test leads to registration, with the typed number passed
        // on as the "number" extra.
        type(s, R.id.num_input, "8100000001");
        s.findViewById(R.id.send_otp_btn).performClick();
        Intent i = next(s);
        assertEquals(ZENVETECMainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("8100000001", i.getStringExtra("number"));

        // The account is created while the screen is already open, and the same screen then routes
        // to login, so the number is checked on each click.
        String mobile = registered();
        type(s, R.id.num_input, mobile);
        s.findViewById(R.id.send_otp_btn).performClick();
        i = next(s);
        assertEquals(ZENVETECLogin.class.getName(), i.getComponent().getClassName());
        assertEquals(mobile, i.getStringExtra("number"));

        // the inline reset panel: code request, then cancel restores the inputs
        type(s, R.id.registernumber, mobile);
        toast(s, R.id.sendnumber, "A verification code has been sent to " + mobile);
        assertEquals(View.GONE, s.findViewById(R.id.card_login1).getVisibility());
        s.findViewById(R.id.cancell).performClick();
        assertTrue(s.findViewById(R.id.num_input2).isEnabled());
    }

    @Test
    public void registerGoesOnToLogin() {
        Screens.server();
        Intent start = new Intent(app, ZENVETECMainActivity.class).putExtra("number", "8100000002");
        ZENVETECMainActivity s = Robolectric.buildActivity(ZENVETECMainActivity.class, start).setup().get();
        // Each click reports one problem, in the order name, password, phone number, so fields are
        // filled one at a time to reach each message; five digits fail the number check.
        toast(s, R.id.send_otp_btn, "Fill Name");
        type(s, R.id.name, "Asha");
        toast(s, R.id.send_otp_btn, "Fill Password");
        type(s, R.id.number, "81000");
        type(s, R.id.password, "pass1");
        toast(s, R.id.send_otp_btn, "Invalid Phone Number");

        // With every field filled, success goes straight to the login screen with the number
        // passed on; a second attempt with the same number is refused.
        type(s, R.id.number, "8100000002");
        type(s, R.id.email, "asha@example.com");
        s.findViewById(R.id.send_otp_btn).performClick();
        Intent i = next(s);
        assertEquals(ZENVETECLogin.class.getName(), i.getComponent().getClassName());
        assertEquals("8100000002", i.getStringExtra("number"));

        toast(s, R.id.send_otp_btn, "Number already registered, please login");
    }

    @Test
    public void loginStoresSessionAndOpensHome() throws Exception {
        String mobile = registered();
        Intent start = new Intent(app, ZENVETECLogin.class).putExtra("number", mobile);
        ZENVETECLogin s = Robolectric.buildActivity(ZENVETECLogin.class, start).setup().get();
        assertEquals(mobile, ((TextView) s.findViewById(R.id.num_input)).getText().toString());
        // An empty password is caught before sending; a wrong one reaches the server and its
        // refusal shows as the toast.
        toast(s, R.id.send_otp_btn, "Fill Password");
        type(s, R.id.num_input2, "wrong");
        toast(s, R.id.send_otp_btn, "Wrong password");

        // secret1 is the password the accounts from Screens.signIn carry, as the later direct
        // logins also show.
        type(s, R.id.num_input2, "secret1");
        s.findViewById(R.id.send_otp_btn).performClick();
        assertEquals(ZENVETECMain_Screen.class.getName(), next(s).getComponent().getClassName());
        // A successful login stores the mobile as USERNAME and a TOKEN longer than eight
        // characters, replacing the value registered wrote.
        assertEquals(mobile, ShareprefManager.getExamData("USERNAME", app));
        assertTrue(ShareprefManager.getExamData("TOKEN", app).length() > 8);

        // The login screen has its own reset panel, which sends a code to the same number.
        type(s, R.id.registernumber, mobile);
        toast(s, R.id.sendnumber, "A verification code has been sent to " + mobile);
    }

    @Test
    public void resetPasswordWithTheSmsCode() throws Exception {
        String mobile = registered();
        Mainforget s = Robolectric.buildActivity(Mainforget.class).setup().get();
        toast(s, R.id.sendnumber, "Fill Phone Number");
        type(s, R.id.registernumber, mobile);
        toast(s, R.id.sendnumber, "A verification code has been sent to " + mobile);
        assertEquals(View.VISIBLE, s.findViewById(R.id.card_login).getVisibility());

        toast(s, R.id.verifynumber, "Fill Verification Code");
        // StandInServer.lastSms gives the code last sent to this number, the one the user would
        // read from the SMS.
        type(s, R.id.otp_num, StandInServer.lastSms(mobile));
        type(s, R.id.npassword, "newpass");
        // The confirmation lacks one letter, so only the match check can fail.
        type(s, R.id.cpassword, "newpas");
        toast(s, R.id.verifynumber, "New Password And Confirm Password Should be Same");
        type(s, R.id.cpassword, "newpass");
        toast(s, R.id.verifynumber, "Password changed successfully");
        // A successful change returns to login, and a direct login with the new password shows the
        // server stored it.
        assertEquals(ZENVETECLogin.class.getName(), next(s).getComponent().getClassName());
        assertTrue(login(mobile, "newpass").isStatus());
    }

    @Test
    public void setMpin() throws Exception {
        String mobile = Screens.signIn(app);
        activity_mpin s = Robolectric.buildActivity(activity_mpin.class).setup().get();
        // Checks run in order: both filled, then equal, then exactly four characters; "123" typed
        // twice passes the match and fails on length.
        toast(s, R.id.btnLogin, "Both fields are required");
        type(s, R.id.etMpin, "1234");
        type(s, R.id.etMpin2, "1235");
        toast(s, R.id.btnLogin, "MPINs do not match");
        type(s, R.id.etMpin, "123");
        type(s, R.id.etMpin2, "123");
        toast(s, R.id.btnLogin, "MPIN must be 4 digits");

        type(s, R.id.etMpin, "4321");
        type(s, R.id.etMpin2, "4321");
        toast(s, R.id.btnLogin, "MPIN set successfully!");
        assertEquals(ZENVETECMain_Screen.class.getName(), next(s).getComponent().getClassName());
        // The login reply carries the MPIN the server now holds.
        assertEquals("4321", login(mobile, "secret1").getMpin());
    }

    @Test
    public void resetMpinWithTheSmsCode() throws Exception {
        String mobile = Screens.signIn(app);
        mpinforgot s = Robolectric.buildActivity(mpinforgot.class).setup().get();
        // The expected text ends with a space, matching the message exactly as the screen builds
        // it.
        type(s, R.id.registernumber, "81000");
        toast(s, R.id.sendnumber, "Invalid Registered Number ");
        type(s, R.id.registernumber, mobile);
        toast(s, R.id.sendnumber, "A verification code has been sent to " + mobile);

        type(s, R.id.otp_num, StandInServer.lastSms(mobile));
        type(s, R.id.npassword, "2468");
        type(s, R.id.cpassword, "2469");
        toast(s, R.id.verifynumber, "New Mpin And Confirm Mpin Should be Same");
        type(s, R.id.cpassword, "2468");
        toast(s, R.id.verifynumber, "MPIN changed successfully");
        // The MPIN returned at login is the one just set through the SMS code.
        assertEquals("2468", login(mobile, "secret1").getMpin());
    }

    @Test
    public void serverErrorsShowServerError() throws Exception {
        String mobile = registered();
        // The failure setting covers every screen below; the finally block calls fail with no
        // arguments so it does not outlive this test when an assertion throws.
        StandInServer.fail("*");
        try {
            Logins l = Robolectric.buildActivity(Logins.class).setup().get();
            type(l, R.id.num_input, mobile);
            // Each main action shows the same toast and hides its progress view again, so the
            // spinner is not left showing after a failure.
            assertEquals("Server error", answer(l, R.id.send_otp_btn));
            assertEquals(View.GONE, l.findViewById(R.id.progress).getVisibility());
            type(l, R.id.registernumber, mobile);
            assertEquals("Server error", answer(l, R.id.sendnumber));

            Intent start = new Intent(app, ZENVETECLogin.class).putExtra("number", mobile);
            ZENVETECLogin z = Robolectric.buildActivity(ZENVETECLogin.class, start).setup().get();
            type(z, R.id.num_input2, "secret1");
            assertEquals("Server error", answer(z, R.id.send_otp_btn));
            assertEquals(View.GONE, z.findViewById(R.id.progress).getVisibility());
            type(z, R.id.registernumber, mobile);
            assertEquals("Server error", answer(z, R.id.sendnumber));

            Mainforget f = Robolectric.buildActivity(Mainforget.class).setup().get();
            type(f, R.id.registernumber, mobile);
            assertEquals("Server error", answer(f, R.id.sendnumber));
            assertEquals(View.GONE, f.findViewById(R.id.progress).getVisibility());

            mpinforgot m = Robolectric.buildActivity(mpinforgot.class).setup().get();
            type(m, R.id.registernumber, mobile);
            assertEquals("Server error", answer(m, R.id.sendnumber));
            assertEquals(View.GONE, m.findViewById(R.id.progress).getVisibility());

            // Built without a number extra, unlike the registration test, so the number is typed
            // instead.
            ZENVETECMainActivity r = Robolectric.buildActivity(ZENVETECMainActivity.class).setup().get();
            type(r, R.id.name, "Asha");
            type(r, R.id.number, "8100000003");
            type(r, R.id.password, "pass1");
            assertEquals("Server error", answer(r, R.id.send_otp_btn));
        } finally {
            StandInServer.fail();
        }
    }
}
