// Stand-in for Tenor core: a scroll listener that holds its owner weakly.
package com.tenor.android.core.weakref;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class WeakRefOnScrollListener<CTX> extends RecyclerView.OnScrollListener {
    protected final WeakReference<CTX> mWeakRef;

    public WeakRefOnScrollListener(CTX ctx) {
        mWeakRef = new WeakReference<>(ctx);
    }
}
