/*
 * Subclasses the androidx list divider without changes, passing context and orientation straight
 * to it, so callers can refer to it by this package.
 */
package com.seltetra.new_theme_keyboard.view;

import android.content.Context;

/**
 * The androidx list divider (drawn with the theme's android:listDivider) under the app's name.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
