/*
 * Drives Robolectric's paused main looper from the test thread. runUntil idles the looper and
 * sleeps 50 ms per round, for up to 200 rounds (about ten seconds). next waits the same way for a
 * queue entry.
 */
package com.mirotec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.function.BooleanSupplier;

/** Runs the main looper while a test waits for answers that the app hands to the main thread. */
public final class MainThread {
    private MainThread() {
    }

    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs whatever is still queued, even after the rounds run out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T next(BlockingQueue<T> answers) throws InterruptedException {
        runUntil(() -> !answers.isEmpty());
        // poll gives null if nothing arrived within the rounds.
        return answers.poll();
    }
}
