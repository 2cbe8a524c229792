/*
 * Draws up to three concentric rings that widen and fade from the centre of a FrameLayout, behind
 * its children. A repeating ValueAnimator moves phase from 0 to 1 every PERIOD milliseconds and
 * triggers a redraw on each frame. onDraw offsets each ring by an equal share of that cycle. The
 * animator field being non-null is the "on" state: setAnimEnabled(true) creates it, while
 * setAnimEnabled(false), clearAnimation and detaching from the window cancel it and clear it.
 */
package com.seltetra.new_theme_keyboard.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that, while its animation is on, draws rings breathing out from its centre behind its
 * children; clearAnimation also stops the rings.
 */
public class BreathRippleView extends FrameLayout {
    public static final int RINGS = 3;
    public static final long PERIOD = 2000;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public float phase;

    public BreathRippleView(Context context) {
        this(context, null);
    }

    public BreathRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this line the rings would never be
        // painted.
        setWillNotDraw(false);
        // The rings take the theme's accent colour, white if the theme has none.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    public void setAnimEnabled(boolean enabled) {
        // Because of the null checks, repeated calls with the same value do nothing.
        if (enabled && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(PERIOD);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else if (!enabled && animator != null) {
            animator.cancel();
            // Clearing the field makes onDraw return early, and a later enable builds a fresh
            // animator; the invalidate erases the last drawn rings.
            animator = null;
            invalidate();
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        setAnimEnabled(false);
    }

    @Override
    public void onDetachedFromWindow() {
        setAnimEnabled(false);
        super.onDetachedFromWindow();
    }

    /**
     * Each ring grows from nothing to the view's inscribed circle, fading out as it grows; the rings
     * are evenly spaced in time.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, max = Math.min(cx, cy);
        for (int i = 0; i < RINGS; i++) {
            // Example: with phase 0.5, ring 2 gets (0.5 + 0.667) % 1 = 0.167, so it is drawn with
            // radius 0.167 × max and alpha (int)(110 × 0.833) = 91.
            float t = (phase + (float) i / RINGS) % 1f;
            // setAlpha keeps the accent colour's RGB and caps the rings at 110 out of 255.
            paint.setAlpha((int) (110 * (1 - t)));
            canvas.drawCircle(cx, cy, max * t, paint);
        }
    }
}
