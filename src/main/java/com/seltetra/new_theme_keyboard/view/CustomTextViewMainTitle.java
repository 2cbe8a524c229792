/*
 * Declares a FontTextView subclass with only the two standard view constructors and no added
 * behaviour, so layouts can name it for title text.
 */
package com.seltetra.new_theme_keyboard.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A title text in the app's text font; see FontTextView.
 */
public class CustomTextViewMainTitle extends FontTextView {

    public CustomTextViewMainTitle(Context context) {
        super(context);
    }

    public CustomTextViewMainTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
