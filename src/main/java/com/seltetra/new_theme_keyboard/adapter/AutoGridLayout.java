/*
 * A GridLayout that picks its column count from its measured width. columnWidth comes from the
 * custom AutoGridLayout attribute, and maxColumns comes from android:columnCount, with 10 when
 * that is unset. Each measure pass recalculates the count and falls back to maxColumns when either
 * the column width or the measured width is not positive.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.keyboard.theme.diamond.keyboardtheme.R;

public class AutoGridLayout extends GridLayout {

    public int columnWidth;
    public int maxColumns;


    public AutoGridLayout(Context context) {
        super(context);
        this.initAttributes(null, 0);
    }

    public AutoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(attrs, 0);
    }

    public AutoGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(attrs, defStyle);
    }

    /**
     * columnWidth is read from the first entry of the custom styleable and defaults to 0, which
     * makes onMeasure use maxColumns. The second array requests only android:columnCount, so its
     * index 0 is that value.
     */
    public final void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = this.getContext().obtainStyledAttributes(
                attrs, R.styleable.AutoGridLayout, 0, defStyle);
        try {
            this.columnWidth = a.getDimensionPixelSize(0, 0);
            int[] frameworkAttrs = new int[] { android.R.attr.columnCount };
            a = this.getContext().obtainStyledAttributes(attrs, frameworkAttrs, 0, defStyle);
            this.maxColumns = a.getInt(0, 10);
        }
        finally {
            a.recycle();
        }
        // initialize to simple, single-column grid
        this.setColumnCount(1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // if we don't have a valid column width or measured width, just rely on the specified max columns
        if (this.columnWidth <= 0 || width <= 0) {
            this.setColumnCount(this.maxColumns);
            return;
        }

        // otherwise, adjust count based on column width
        int columns = (width - this.getPaddingRight() - this.getPaddingLeft()) / this.columnWidth;
        this.setColumnCount(Math.max(1, columns));
    }

}
