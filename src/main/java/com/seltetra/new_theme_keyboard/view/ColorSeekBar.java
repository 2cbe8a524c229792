/*
 * Draws a horizontal colour slider: a gradient bar through the seed colours, with a thumb whose
 * place along the bar matches colorBarPosition in the range 0 to maxPosition. setColorSeeds must
 * be called first; until then, drawing, touches and notifications do nothing. The same linear
 * mapping turns a position into a thumb x coordinate in onDraw and a touch x coordinate into a
 * position in onTouchEvent. getColor blends the two neighbouring seeds in RGB. Positions set from
 * code reach the listener through a posted Runnable, while touches notify it straight away.
 */
package com.seltetra.new_theme_keyboard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ArrayRes;

/**
 * Horizontal colour slider: a gradient bar through the seed colours and a round thumb; the colour
 * under the thumb goes to the OnColorChangeListener.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        /**
         * alphaBarPosition is always 0: this slider has no alpha bar and its colours are opaque.
         */
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public int[] colorSeeds;
    /**
     * At 0 or below, getColor returns the first seed and the thumb stays at the bar's left end.
     */
    public int maxPosition = 100;
    public int colorBarPosition = 0;
    public float barHeight;
    public float thumbHeight;
    public float barMargin;
    public OnColorChangeListener onColorChangeListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    /**
     * A single shared instance, so removeCallbacks can find and drop a pending notification.
     */
    public final Runnable notifyColor = new Runnable() {
        @Override
        public void run() {
            notifyListener();
        }
    };

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are in dp and are turned into pixels here; the setters below convert in the
        // same way.
        barHeight = dp(2);
        thumbHeight = dp(16);
        barMargin = dp(8);
    }

    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    /**
     * Reads the seed colours from an array resource of colour items.
     */
    public void setColorSeeds(@ArrayRes int resId) {
        TypedArray array = getResources().obtainTypedArray(resId);
        colorSeeds = new int[array.length()];
        for (int i = 0; i < colorSeeds.length; i++) {
            // Items that hold no colour value come out black.
            colorSeeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        invalidate();
    }

    /**
     * Moves the thumb; the listener hears of the new colour once the view is attached and the
     * current run of the UI thread has finished, so a listener set just afterwards still gets it.
     */
    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
        // Dropping the pending post first means that rapid calls produce one notification,
        // carrying the latest position.
        removeCallbacks(notifyColor);
        post(notifyColor);
    }

    public void setBarHeight(float dp) {
        barHeight = dp(dp);
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp(dp);
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp(dp);
        requestLayout();
    }

    public void notifyListener() {
        if (onColorChangeListener != null && colorSeeds != null) {
            onColorChangeListener.onColorChangeListener(colorBarPosition, 0, getColor());
        }
    }

    /**
     * Interpolates between the two seeds around the thumb position.
     */
    public int getColor() {
        // Needs at least one seed. With a single seed, or no range to move in, the colour is
        // constant.
        if (colorSeeds.length == 1 || maxPosition <= 0) {
            return colorSeeds[0];
        }
        // Example: 3 seeds, maxPosition 100, position 75 gives f = 1.5, i = 1 and t = 0.5, halfway
        // between seeds 1 and 2. At position 100, f = 2, i is capped to 1 and t = 1, which is
        // exactly the last seed.
        float f = (float) colorBarPosition / maxPosition * (colorSeeds.length - 1);
        int i = Math.min((int) f, colorSeeds.length - 2);
        float t = f - i;
        int a = colorSeeds[i], b = colorSeeds[i + 1];
        // Color.rgb makes the result opaque, so any alpha in the seeds is dropped.
        return Color.rgb(mix(Color.red(a), Color.red(b), t), mix(Color.green(a), Color.green(b), t),
                mix(Color.blue(a), Color.blue(b), t));
    }

    public int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height fits the thumb plus 2 dp and the vertical padding; the width simply takes
        // what the parent offers.
        int height = resolveSize((int) Math.ceil(thumbHeight + dp(2)) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * The bar runs between the margins, inset by half a thumb so the thumb stays inside the view.
     */
    public void updateBarRect() {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float inset = barMargin + thumbHeight / 2;
        barRect.set(getPaddingLeft() + inset, cy - barHeight / 2, getWidth() - getPaddingRight() - inset, cy + barHeight / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (colorSeeds == null) {
            return;
        }
        updateBarRect();
        paint.setStyle(Paint.Style.FILL);
        // With null positions the gradient spaces the seeds evenly, which matches the spacing
        // getColor assumes; a single seed is drawn as a plain fill.
        paint.setShader(colorSeeds.length > 1 ? new LinearGradient(barRect.left, 0, barRect.right, 0, colorSeeds, null, Shader.TileMode.CLAMP) : null);
        paint.setColor(colorSeeds[0]);
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, paint);
        paint.setShader(null);
        // Example: a bar from x = 20 with width 200 puts position 50 of 100 at x = 120.
        float x = barRect.left + (maxPosition > 0 ? barRect.width() * colorBarPosition / maxPosition : 0);
        float r = thumbHeight / 2;
        paint.setColor(Color.WHITE);
        // A white disc with the current colour drawn at three quarters of its radius on top, which
        // leaves a white ring round the colour.
        canvas.drawCircle(x, barRect.centerY(), r, paint);
        paint.setColor(getColor());
        canvas.drawCircle(x, barRect.centerY(), r * 0.75f, paint);
    }

    /**
     * Touching or dragging puts the thumb under the finger and reports the colour there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || colorSeeds == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps a scrolling parent from taking over a horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            updateBarRect();
            // A zero-width bar would divide by zero, so it maps every touch to the left end.
            float f = barRect.width() > 0 ? (event.getX() - barRect.left) / barRect.width() : 0;
            int position = Math.round(Math.max(0, Math.min(1, f)) * maxPosition);
            // ACTION_DOWN always reports, even when the position is unchanged; moves report only
            // when the rounded position changes.
            if (position != colorBarPosition || action == MotionEvent.ACTION_DOWN) {
                colorBarPosition = position;
                invalidate();
                notifyListener();
            }
            return true;
        }
        // Claims the end of the gesture and lets all other actions through unhandled.
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }
}
