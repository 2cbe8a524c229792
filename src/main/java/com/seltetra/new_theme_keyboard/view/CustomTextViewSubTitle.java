/*
 * Declares a FontTextView subclass with only the two standard view constructors and no added
 * behaviour, so layouts can name it for subtitle text.
 */
package com.seltetra.new_theme_keyboard.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A subtitle text in the app's text font; see FontTextView.
 */
public class CustomTextViewSubTitle extends FontTextView {

    public CustomTextViewSubTitle(Context context) {
        super(context);
    }

    public CustomTextViewSubTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
