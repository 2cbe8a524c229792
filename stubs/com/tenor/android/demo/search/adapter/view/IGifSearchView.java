// Stand-in for Tenor's search demo (as customised for this app): the screen that receives GIF search and trending pages.
package com.tenor.android.demo.search.adapter.view;

import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.view.IBaseView;

public interface IGifSearchView extends IBaseView {
    void onReceiveSearchResultsSucceed(GifsResponse response, boolean isAppend);

    void onReceiveSearchResultsFailed(BaseError error, boolean isAppend);
}
