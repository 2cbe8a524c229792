// Stand-in for Tenor core: a page of GIF results and the cursor of the next page ("" at the end).
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GifsResponse {
    private final List<Result> results = new ArrayList<>();
    private final String next;

    public GifsResponse(JSONObject json) {
        JSONArray array = json.optJSONArray("results");
        for (int i = 0; array != null && i < array.length(); i++) results.add(new Result(array.optJSONObject(i)));
        next = json.optString("next");
    }

    public String getNext() { return next; }

    public List<Result> getResults() { return results; }
}
