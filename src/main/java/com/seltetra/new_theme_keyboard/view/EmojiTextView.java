/*
 * A plain TextView subclass with the two standard constructors and no added behaviour, so how
 * emoji are drawn is left entirely to the system.
 */
package com.seltetra.new_theme_keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for suggestions that may hold emoji; the system emoji font draws them.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
