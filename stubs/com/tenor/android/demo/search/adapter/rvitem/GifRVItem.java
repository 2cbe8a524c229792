// Stand-in for Tenor's search demo (as customised for this app): a GIF row.
package com.tenor.android.demo.search.adapter.rvitem;

import com.tenor.android.core.model.IGif;
import com.tenor.android.core.widget.adapter.AbstractRVItem;

public class GifRVItem<T extends IGif> extends AbstractRVItem {
    private final T gif;

    public GifRVItem(int type, T gif) {
        super(type, gif.getId());
        this.gif = gif;
    }

    public T get() { return gif; }
}
