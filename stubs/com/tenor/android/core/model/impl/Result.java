// Stand-in for Tenor core: one GIF of a search or trending answer.
package com.tenor.android.core.model.impl;

import com.tenor.android.core.model.IGif;

import org.json.JSONObject;

public class Result implements IGif {
    private final String id, title, url, preview;

    public Result(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        url = json.optString("url");
        preview = json.optString("preview", url);
    }

    public String getId() { return id; }

    public String getName() { return title; }

    public String getUrl() { return url; }

    public String getPreviewUrl() { return preview; }
}
