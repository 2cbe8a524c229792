// Stand-in for Tenor core: what a GIF result and a tag have in common.
package com.tenor.android.core.model;

public interface IGif {
    String getId();

    String getName();
}
