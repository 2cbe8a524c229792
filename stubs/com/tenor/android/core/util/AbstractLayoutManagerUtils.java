// Stand-in for Tenor core: layout-manager helpers.
package com.tenor.android.core.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class AbstractLayoutManagerUtils {
    public static <T extends RecyclerView.LayoutManager> int findLastVisibleItemPosition(T manager) {
        if (manager instanceof LinearLayoutManager) return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) last = Math.max(last, p);
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    public static <T extends RecyclerView.LayoutManager> int getSpanCount(T manager) {
        if (manager instanceof GridLayoutManager) return ((GridLayoutManager) manager).getSpanCount();
        if (manager instanceof StaggeredGridLayoutManager) return ((StaggeredGridLayoutManager) manager).getSpanCount();
        return 1;
    }
}
