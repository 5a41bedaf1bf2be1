package com.zenvetec.matkafuns;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.LoginResponse;
import com.zenvetec.matkafuns.model.Login_SendData;
import com.zenvetec.matkafuns.model.Registration_SendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;
import com.zenvetec.standin.StandInServer;

import okhttp3.OkHttpClient;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import java.util.function.BooleanSupplier;

/** What the screen tests share: the stand-in server, and waiting for its answers on the main looper. */
public final class Screens {
    private static final AtomicInteger users = new AtomicInteger();

    private Screens() {
    }

    public static void server() {
        StandInServer.start();
    }

    /**
     * Registers a new number at the stand-in (password "secret1") and stores the session as the
     * login screen does (TOKEN, USERNAME), so that a test starts behind the login. Returns the number.
     */
    public static String signIn(Context context) throws IOException {
        server();
        String mobile = String.format("90000%05d", users.incrementAndGet());
        api api = RetrofitClient.getRetrofit().create(api.class);
        api.REGISTRATION_RESPONSE_CALL(new Registration_SendData("Test User", mobile, "test@example.com", "secret1",
                context.getString(R.string.subdomain))).execute();
        LoginResponse login = api.LOGIN_RESPONSE_CALL(new Login_SendData(mobile, "secret1", "")).execute().body();
        ShareprefManager.setExamData("TOKEN", login.getToken(), context);
        ShareprefManager.setExamData("USERNAME", mobile, context);
        return mobile;
    }

    /** With the stand-in answering HTTP 500 on these paths ("*": all), runs the action and waits for "Server error". */
    public static void serverError(Runnable action, String... paths) {
        ShadowToast.reset();
        StandInServer.fail(paths);
        try {
            action.run();
            waitFor(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.fail();
        }
    }

    /** Waits until every request sent is answered and runs the answers' callbacks on the main looper. */
    public static void answered() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
