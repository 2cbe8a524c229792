/*
 * Keeps one shared wrapper around the system vibrator, which is looked up from the first context
 * given to getInstance and reused afterwards. hasVibrator asks the platform through reflection via
 * Utils and returns false when no service was obtained.
 */
package com.seltetra.new_theme_keyboard.service;

import android.content.Context;
import android.os.Vibrator;

import java.lang.reflect.Method;

public class VibratorCompatWrapper {

    public static final VibratorCompatWrapper instance = new VibratorCompatWrapper();

    public static final Method hasVibratorMethod = Utils.getMethod(Vibrator.class, "hasVibrator");

    public Vibrator vibrator;

    public static VibratorCompatWrapper getInstance(Context context) {
        if (instance.vibrator == null) {
            instance.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return instance;
    }

    // check if it can vibrate
    public boolean hasVibrator() {
        if (vibrator == null) {
            return false;
        } else {
            return (Boolean) Utils.invoke(vibrator, true, hasVibratorMethod);
        }
    }

    /**
     * Relies on getInstance having set vibrator; no null check is made here.
     */
    public void vibrate(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }
}
