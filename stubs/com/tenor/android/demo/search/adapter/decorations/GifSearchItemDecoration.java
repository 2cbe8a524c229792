// Stand-in for Tenor's search demo (as customised for this app): even spacing around the GIF cells.
package com.tenor.android.demo.search.adapter.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GifSearchItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public GifSearchItemDecoration(int space) {
        half = space / 2;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
