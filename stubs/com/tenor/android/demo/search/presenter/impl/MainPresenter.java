// Stand-in for Tenor's search demo (as customised for this app): fetches the tag list (GET /v1/tags) for a main view.
package com.tenor.android.demo.search.presenter.impl;

import android.content.Context;

import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.demo.search.adapter.view.IMainView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter {
    private final IMainView view;

    public MainPresenter(IMainView view) {
        this.view = view;
    }

    public void getTags(Context context, List<String> types) {
        ApiClient.get("tags", new ApiClient.Callback() {
            public void success(JSONObject response) {
                List<Tag> tags = new ArrayList<>();
                JSONArray array = response.optJSONArray("tags");
                for (int i = 0; array != null && i < array.length(); i++) tags.add(new Tag(array.optJSONObject(i)));
                view.onReceiveReactionsSucceeded(tags);
            }

            public void failure(BaseError error) {
                view.onReceiveReactionsFailed(error);
            }
        });
    }
}
