// Stand-in for Tenor core: one row of a RecyclerView list, with its view type.
package com.tenor.android.core.widget.adapter;

public abstract class AbstractRVItem {
    private final int type;
    private final String id;
    private int relativePosition;

    public AbstractRVItem(int type) {
        this(type, "");
    }

    public AbstractRVItem(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() { return type; }

    public String getId() { return id; }

    public AbstractRVItem setRelativePosition(int position) {
        relativePosition = position;
        return this;
    }
}
