// Stand-in for Tenor's search demo (as customised for this app): a tag row.
package com.tenor.android.demo.search.adapter.rvitem;

import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.widget.adapter.AbstractRVItem;

public class TagRVItem extends AbstractRVItem {
    private final Tag tag;

    public TagRVItem(int type, Tag tag) {
        super(type, tag.getId());
        this.tag = tag;
    }

    public Tag get() { return tag; }
}
