// Stand-in for Tenor's search demo (as customised for this app): even spacing around the tag cells.
package com.tenor.android.demo.search.adapter.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MainTagsItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public MainTagsItemDecoration(Context context, int space) {
        half = space / 2;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
