package com.zenvato.qih;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test support: runs the main looper until a condition holds, so that io-thread work observed on
 * the main thread can arrive.
 */
public final class MainLooper {

    private MainLooper() {
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out waiting on the main looper");
        }
    }
}
