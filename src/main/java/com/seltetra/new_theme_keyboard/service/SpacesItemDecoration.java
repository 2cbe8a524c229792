/*
 * Adds a fixed left gap of spacing pixels before each RecyclerView item; the one-argument
 * constructor passes orientation 1.
 */
package com.seltetra.new_theme_keyboard.service;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacesItemDecoration(int spacing) {
        this(spacing, 1);
    }

    public SpacesItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left side is written, so the other sides of outRect keep the values they arrive
        // with.
        outRect.left = spacing;
    }
}
