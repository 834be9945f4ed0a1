/*
 * Polls a condition until it holds, sleeping 10 ms and then draining the Robolectric main looper
 * on each round so posted results get delivered; fails the test once 20 seconds pass without it.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper until a condition holds (AsyncTask results arrive there). */
public final class Tasks {
    private Tasks() {
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling goes on; only the 20 s deadline ends
                // a wait that never succeeds.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
