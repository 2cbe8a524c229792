/*
 * Holds a retry counter for code that catches OutOfMemoryError. One shared GCUtils decides whether
 * another attempt is worth it. Each allowed retry requests a collection and pauses before the
 * caller tries again. Callers call reset once the work has succeeded.
 */
package com.seltetra.new_theme_keyboard;

/**
 * Memory helpers for work that may run out of memory.
 */
public class LatinIMEUtil {

    /**
     * Counts out-of-memory retries: each try collects garbage and waits a moment, until the retry
     * budget since the last reset is used up.
     */
    public static class GCUtils {
        public static final int MAX_RETRIES = 3;
        public static final long WAIT_MS = 200;
        /**
         * A single shared instance, so every caller draws on the same retry budget until someone
         * calls reset.
         */
        public static final GCUtils instance = new GCUtils();
        /**
         * Counts retries since the last reset, from 0 up to MAX_RETRIES. It is guarded by this
         * object's lock.
         */
        public int retries;

        public static GCUtils getInstance() {
            return instance;
        }

        public synchronized void reset() {
            retries = 0;
        }

        // True when the caller should try again.
        public synchronized boolean tryGCOrWait(OutOfMemoryError error) {
            if (retries >= MAX_RETRIES) {
                return false;
            }
            // With MAX_RETRIES 3, the first three calls return true and the fourth returns false
            // until reset.
            retries++;
            System.gc();
            try {
                // The sleep happens while the lock is held, so other callers wait behind this
                // pause.
                Thread.sleep(WAIT_MS);
                return true;
            } catch (InterruptedException e) {
                return false;
            }
        }
    }
}
