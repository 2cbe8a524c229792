/*
 * Collects small static helpers: building and logging messages, an integer percentage subtraction,
 * and two that set an ImageView's picture and then read a boolean DIY preference from DiyActivity.
 */
package common.base.app.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.seltetra.new_theme_keyboard.activity.DiyActivity;

/**
 * Log-message builders, a size helper and the DIY key-image helpers; the MessageBuilder classes
 * delegate here.
 */
public class Tools {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    // Appends value and logs the whole message under tag.
    public static void appendAndLog(StringBuilder message, Object value, String tag) {
        // append changes the caller's builder, so a reused builder accumulates every earlier value
        // in later messages.
        Log.e(tag, message.append(value).toString());
    }

    // full minus the part a * percent / base, e.g. (h, 23, 100, h) leaves 77% of h.
    public static int scaleBy(int a, int percent, int base, int full) {
        // The division comes last and truncates: with a = 500, percent 23, base 100 and full 500,
        // 500 × 23 = 11500, /100 = 115, so the result is 385.
        return full - a * percent / base;
    }

    // Shows the key's image and returns the DIY preference key (e.g. "prevEnable").
    public static boolean getSharedPreferenceResource(ImageView view, int image, DiyActivity activity, String key, boolean def) {
        view.setImageResource(image);
        return activity.getDiyPrefrenceBoolean(key, def);
    }

    public static boolean getSharedPreferenceBitmap(ImageView view, Bitmap image, DiyActivity activity, String key, boolean def) {
        // The bitmap variant works like the resource one; the image is set whatever the preference
        // turns out to be.
        view.setImageBitmap(image);
        return activity.getDiyPrefrenceBoolean(key, def);
    }
}
