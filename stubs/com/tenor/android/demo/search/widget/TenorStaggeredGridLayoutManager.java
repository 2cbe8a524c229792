// Stand-in for Tenor's search demo (as customised for this app): the staggered grid of the GIF and tag lists.
package com.tenor.android.demo.search.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class TenorStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public TenorStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
