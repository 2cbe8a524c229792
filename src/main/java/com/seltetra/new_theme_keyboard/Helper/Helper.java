/*
 * Small static view utilities: a check for whether any integer argument is zero, a fade-in from
 * fully transparent to opaque over a given number of milliseconds, and a background setter.
 */
package com.seltetra.new_theme_keyboard.Helper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;

public final class Helper {

    public static boolean hasZero(int... values) {
        for (int i : values) {
            if (i == 0) {
                return true;
            }
        }
        return false;
    }

    public static void animate(final View view, int time) {


        final AlphaAnimation fadeOut = new AlphaAnimation(0.0f, 1.0f);
        fadeOut.setDuration(time);


        view.startAnimation(fadeOut);

    }

    public static void setBackground(View v, Drawable d) {
        v.setBackground(d);

    }
}
