/*
 * Supplies the colours and drawables for theming a keyboard, and the @ColorInt methods return
 * packed ARGB ints.
 */
package com.seltetra;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public interface ThemeResourcesHolder {
	@ColorInt int getHintTextColor();

	Drawable getKeyBackground();

	ColorStateList getKeyTextColor();

	Drawable getKeyboardBackground();

	@ColorInt int getNameTextColor();
}
