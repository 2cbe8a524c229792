// Stand-in for Tenor's search demo (as customised for this app): fetches pages of search (GET /v1/search) and trending (GET /v1/trending) GIFs.
package com.tenor.android.demo.search.presenter.impl;

import android.text.TextUtils;

import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.demo.search.adapter.view.IGifSearchView;

import org.json.JSONObject;

import java.util.Arrays;

public class GifSearchPresenter {
    private final IGifSearchView view;

    public GifSearchPresenter(IGifSearchView view) {
        this.view = view;
    }

    public void search(String query, int limit, String pos, boolean isAppend) {
        load("search", pos, isAppend, "q", query, "limit", String.valueOf(limit));
    }

    public void trending(int limit, String pos, boolean isAppend) {
        load("trending", pos, isAppend, "limit", String.valueOf(limit));
    }

    private void load(String endpoint, String pos, final boolean isAppend, String... params) {
        // A follow-up page without a cursor means the previous page was the last one.
        if (isAppend && TextUtils.isEmpty(pos)) return;
        String[] all = params;
        if (!TextUtils.isEmpty(pos)) {
            all = Arrays.copyOf(params, params.length + 2);
            all[params.length] = "pos";
            all[params.length + 1] = pos;
        }
        ApiClient.get(endpoint, new ApiClient.Callback() {
            public void success(JSONObject response) {
                view.onReceiveSearchResultsSucceed(new GifsResponse(response), isAppend);
            }

            public void failure(BaseError error) {
                view.onReceiveSearchResultsFailed(error, isAppend);
            }
        }, all);
    }
}
