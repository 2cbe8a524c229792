/*
 * Gives every instance one shared typeface that is loaded lazily from the app's assets, while
 * keeping whatever style the XML attributes set.
 */
package com.seltetra.new_theme_keyboard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's text font (assets/font/subtext.otf), keeping the bold/italic style set in XML.
 */
public class FontTextView extends TextView {
    /**
     * Loaded once and shared by every instance.
     */
    public static Typeface appTypeface;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (appTypeface == null) {
            // Only the first view constructed reads the asset, through the application context;
            // every later view reuses the static field.
            appTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/subtext.otf");
        }
        // The style of the typeface already set from XML carries bold or italic over; with no
        // typeface the style falls back to NORMAL.
        setTypeface(appTypeface, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
    }
}
