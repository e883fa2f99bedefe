package com.weldatra.advodroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for at most five seconds (the app's work runs on io threads). */
public final class Waits {
    private Waits() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** {@link #await}, then fails the test when the condition still does not hold. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        await(done);
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }
}
