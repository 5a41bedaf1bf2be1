package com.zenvetec.matkafuns;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvetec.standin.StandInServer;

import java.util.function.BooleanSupplier;

/** What the screen tests share: the stand-in server, and waiting for its answers on the main looper. */
public final class Screens {
    private Screens() {
    }

    public static void server() {
        StandInServer.start();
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
