/*
 * Converts a dp length to pixels by calling MyThemeFragment.dpToPx, so both screens use one
 * conversion.
 */
package com.seltetra;

import android.content.Context;

import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;

/**
 * Size helper for the GIF screen.
 */
public class GifskeyUtils {
    public static int dpToPx(Context context, int dp) {
        return MyThemeFragment.dpToPx(context, dp);
    }
}
