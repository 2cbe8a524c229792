/*
 * Computes per-item offsets so that the gaps in each grid row add up evenly; RecyclerView calls
 * getItemOffsets for every child during layout.
 */
package com.seltetra.new_theme_keyboard.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the columns and rows of a grid; includeEdge also puts the gap around the
 * outside. The column is taken as the item position modulo spanCount.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // A view that is being removed or is not yet bound has no adapter position, so its
            // offsets are left unchanged.
            return;
        }
        // spanCount must be positive, because a zero here throws on the modulo; the divisions
        // below are integer divisions.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3 and spacing 12: the columns get left/right of 12/4, 8/8 and
            // 4/12, so every gap between and beside items is 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // The same example without edges gives 0/8, 4/4 and 8/0, so the inner gaps are 12 and
            // the outer sides are 0; only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
