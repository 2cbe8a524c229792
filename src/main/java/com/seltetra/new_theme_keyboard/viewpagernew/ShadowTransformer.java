/*
 * Maps each page's scroll position to a card elevation and, when scaling is on, to a scale, so the
 * centred card stands out. The ViewPager calls transformPage for every attached page as it
 * scrolls, and the elevation is taken from the adapter's base value on each call.
 */
package com.seltetra.new_theme_keyboard.viewpagernew;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.keyboard.theme.diamond.keyboardtheme.R;

/**
 * Raises the card in the centre of the pager to the adapter's base elevation and, with scaling on,
 * enlarges it; cards lower and shrink as they move one page away.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    public static final float SIDE_ELEVATION_FRACTION = 1 / 8f;
    public static final float CENTRE_SCALE = 1.1f;

    public ViewPager viewPager;
    public CardFragmentPagerAdapter adapter;
    public boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardFragmentPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // ViewPager measures position from its left edge, so padding that lets the side cards show
        // shifts the centred card away from 0.
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (clientWidth > 0) {
            // Example: with a width of 1000 and padding of 100 on each side, clientWidth is 800,
            // so 100/800 = 0.125 is subtracted and the centred card reads 0.
            position -= (float) viewPager.getPaddingLeft() / clientWidth;
        }
        // closeness is 1 at the centre and falls linearly to 0 at one page away or further.
        float closeness = 1 - Math.min(1, Math.abs(position));
        CardView card = page.findViewById(R.id.card_theme_view);
        if (card == null) {
            // A page without the card view is left as it is.
            return;
        }
        // Elevation runs from base/8 beside the centre to the full base in it; with a base of 8 at
        // closeness 0.5, 8 × (0.125 + 0.875 × 0.5) = 4.5.
        card.setCardElevation(adapter.getBaseElevation() * (SIDE_ELEVATION_FRACTION + (1 - SIDE_ELEVATION_FRACTION) * closeness));
        // With scaling on, scale = 1 + 0.1 × closeness, which is 1.1 at the centre and 1.05
        // halfway; with it off, 1 clears any scale set earlier.
        float scale = scalingEnabled ? 1 + (CENTRE_SCALE - 1) * closeness : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }
}
