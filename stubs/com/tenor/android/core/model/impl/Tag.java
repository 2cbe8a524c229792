// Stand-in for Tenor core: one tag (category) of the tags answer.
package com.tenor.android.core.model.impl;

import com.tenor.android.core.model.IGif;

import org.json.JSONObject;

public class Tag implements IGif {
    private final String name, searchTerm, image;

    public Tag(JSONObject json) {
        name = json.optString("name");
        searchTerm = json.optString("searchterm", name);
        image = json.optString("image");
    }

    public String getId() { return searchTerm; }

    public String getName() { return name; }

    public String getSearchTerm() { return searchTerm; }

    public String getImage() { return image; }
}
