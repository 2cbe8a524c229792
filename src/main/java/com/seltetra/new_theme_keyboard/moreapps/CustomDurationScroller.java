/*
 * Scroller that scales each startScroll duration by scrollDurationFactor, which is 1 by default
 * and changed through setScrollDurationFactor.
 */
package com.seltetra.new_theme_keyboard.moreapps;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {


    public double scrollDurationFactor = 1;

    public CustomDurationScroller(Context context) {
        super(context);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scrollDurationFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {

        // The cast truncates the product: 250 ms with factor 1.5 gives 375 ms, and with factor
        // 0.33 it gives 82 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
