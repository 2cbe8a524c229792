/*
 * Shows a GIF picker with a row of category tabs, a GIF grid for the chosen category, a grid of
 * tag tiles, a grid of results for a tapped tag, and a grid for free-text search. Each GIF grid is
 * filled the same way. A setup method builds a GifSearchPresenter and a GifSearchAdapter, binds
 * them to its RecyclerView with a two-column staggered layout and a load-more scroll listener,
 * then calls performSearch. The presenter answers through onReceiveSearchResultsSucceed or
 * onReceiveSearchResultsFailed, which add items to the adapter and clear mIsLoadingMore. All grids
 * share one mQuery, paginationKey, adapter, layout manager and loading flag. So any load-more
 * fetches the next page of the most recently started query into the most recently created adapter.
 * Click, text, tab and network callbacks switch which sections are visible.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.GifskeyUtils;
import com.seltetra.new_theme_keyboard.Model.TabCategoryModel;
import com.seltetra.new_theme_keyboard.adapter.GifTabCategoriesAdapter;
import com.seltetra.new_theme_keyboard.service.SpacesItemDecoration;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.view.CustomTextViewSubTitle;
import com.tenor.android.core.model.IGif;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.util.AbstractLayoutManagerUtils;
import com.tenor.android.core.util.AbstractListUtils;
import com.tenor.android.core.util.AbstractUIUtils;
import com.tenor.android.core.weakref.WeakRefOnScrollListener;
import com.tenor.android.core.widget.adapter.AbstractRVItem;
import com.tenor.android.demo.search.adapter.GifSearchAdapter;
import com.tenor.android.demo.search.adapter.TagsAdapter;
import com.tenor.android.demo.search.adapter.decorations.GifSearchItemDecoration;
import com.tenor.android.demo.search.adapter.decorations.MainTagsItemDecoration;
import com.tenor.android.demo.search.adapter.rvitem.GifRVItem;
import com.tenor.android.demo.search.adapter.rvitem.TagRVItem;
import com.tenor.android.demo.search.adapter.view.IGifSearchView;
import com.tenor.android.demo.search.adapter.view.IMainView;
import com.tenor.android.demo.search.presenter.impl.GifSearchPresenter;
import com.tenor.android.demo.search.presenter.impl.MainPresenter;
import com.tenor.android.demo.search.widget.TenorStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes three roles: it is the tab strip's selection listener, the view for GIF search results
 * (IGifSearchView) and the view for the tag list (IMainView).
 */
@SuppressLint("WrongConstant")
public class GIFMainFragment extends Fragment implements GifTabCategoriesAdapter.TabCategorySelectionListener, IGifSearchView, IMainView {


    /**
     * Argument key for the text query; if it is present when the view is created, a tag result
     * search opens at once.
     */
    public static final String KEY_QUERY = "KEY_QUERY";
    /**
     * Argument key for the keyword given to newInstance, later passed as the first argument of the
     * two-argument searchactivtiytag.
     */
    private static final String KEY_IMAGE_LINK = "KEY_IMAGE_LINK";
    /**
     * These three bars are static, so every instance shares them, and findView points them at the
     * most recently inflated layout.
     */
    public static ProgressBar rv_categorydata_progress;
    public static ProgressBar category_progress;
    public static ProgressBar search_tag_progress;
    public EditText search_gif_hint;
    public RelativeLayout noInternetLayout;
    public MaterialRippleLayout searchRel, laySearchClose;
    public RecyclerView gifCategoriesItem, rvTags, rvCategoryData, categoryTagGif, search_tag_gif;
    public RelativeLayout gifLay, category_recycle_tag, search_tag, category_trending, category_tag, gif_top;
    public MaterialRippleLayout refreshLayoutClick;
    public GifTabCategoriesAdapter gifTabCategoriesAdapter;
    public ArrayList<TabCategoryModel> tabCategoryModels;
    public ImageView searchClose, search, search_back;
    public TagsAdapter tagsAdapter;
    /**
     * Name of the selected tab, starting as "Trending"; refresh and clearing the search text
     * reload the category grid with this name.
     */
    public String Category = "Trending";
    /**
     * Position of the selected tab; 2 means the tag-tile tab, which shows category_recycle_tag
     * instead of the category grid.
     */
    public int cat_pos = 1;
    /**
     * True while tab 2 is chosen; search back, refresh and the empty-text path use it to decide
     * which section to restore.
     */
    public boolean gifcategory_selected = false;
    public MainPresenter mainPresenter;
    public CustomTextViewSubTitle categoryTagQuery;
    public GifSearchPresenter gifSearchPresenter;
    public boolean mIsLoadingMore;
    public TenorStaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Trimmed query of the grid set up most recently; every load-more listener reads it through
     * the fragment.
     */
    public String mQuery;
    public MaterialRippleLayout categoryTagBack;
    public GifSearchAdapter gifSearchAdapter;
    /**
     * Cursor taken from the last response's getNext(); an empty string requests the first page.
     */
    public String paginationKey = "";
    /**
     * Runs delayed searches on the main thread; all pending ones are removed when the search field
     * becomes empty.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the host activity, so it is null while the fragment is not attached; every resource
     * lookup below goes through it.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }


    /**
     * The argument order is crossed: keyword goes under KEY_IMAGE_LINK and text under KEY_QUERY.
     * For example, newInstance("k", "cats") opens tag results for "cats".
     */
    public static GIFMainFragment newInstance(String keyword, String text) {
        Bundle args = new Bundle();

        GIFMainFragment fragment = new GIFMainFragment();
        args.putString(KEY_QUERY, text);
        args.putString(KEY_IMAGE_LINK, keyword);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; findView must run next, because every listener below
        // dereferences the fields it sets.
        View v = inflater.inflate(R.layout.fragment_gif, container, false);

        findView(v);


        // An empty listener: the search bar becomes clickable, but a tap does nothing.
        searchRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // One listener serves both close buttons. Clearing the text fires afterTextChanged with an
        // empty string, which restores the category view.
        ClearSearchClickListener clearSearchClickListener = new ClearSearchClickListener();
        laySearchClose.setOnClickListener(clearSearchClickListener);
        searchClose.setOnClickListener(clearSearchClickListener);
        search_gif_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each non-empty edit posts its own search 800 ms later, using the text captured at
            // that moment. Pending posts are removed only when the field becomes empty, so typing
            // "ab" schedules a search for "a" and then one for "ab".
            public void afterTextChanged(Editable s) {
                final String text = search_gif_hint.getText().toString();
                // Keeps the cursor at the end and the focus in the field after each change.
                search_gif_hint.setSelection(text.length());
                search_gif_hint.requestFocus();
                gifLay.setVisibility(View.VISIBLE);
                if (text.length() > 0) {

                    searchHandler.postDelayed(new Runnable() {
                        public void run() {

                            startSearch(text);
                        }
                    }, 800);

                } else {
                    // Drops searches still waiting, so a delayed post cannot switch the screen
                    // back to results after the field was emptied.
                    searchHandler.removeCallbacksAndMessages(null);
                    // Returning from a search reloads the category grid, whose paging state the
                    // search replaced.
                    if (!gifcategory_selected && rvCategoryData.getAdapter() != gifSearchAdapter) {
                        searchtrendingactivtiytag(Category);
                    }
                    search_tag_gif.setVisibility(View.GONE);
                    gif_top.setVisibility(View.VISIBLE);
                    category_trending.setVisibility(View.VISIBLE);
                    search.setVisibility(View.VISIBLE);
                    search_back.setVisibility(View.GONE);

                }
            }
        });
        // The keyboard action key searches at once, without the 800 ms delay. Returning false lets
        // the default action handling continue.
        search_gif_hint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                final String text = v.getText().toString();
                search_gif_hint.setSelection(text.length());
                search_gif_hint.requestFocus();
                if (text.length() > 0) {

                    startSearch(text);
                } else {
                    search_tag_gif.setVisibility(View.GONE);
                    gif_top.setVisibility(View.VISIBLE);
                    category_trending.setVisibility(View.VISIBLE);
                    search.setVisibility(View.VISIBLE);
                    search_back.setVisibility(View.GONE);

                }
                return false;
            }
        });


        // Leaves tag results and shows the tag tiles again; the result grid keeps its adapter.
        categoryTagBack.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                category_tag.setVisibility(View.GONE);
                category_recycle_tag.setVisibility(View.VISIBLE);

            }
        });
        // setText("") fires afterTextChanged with empty text, which may reload the category grid
        // before the sections are switched back below.
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                search_tag.setVisibility(View.GONE);
                search_back.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                gif_top.setVisibility(View.VISIBLE);
                category_trending.setVisibility(View.VISIBLE);
                search_tag.setVisibility(View.GONE);
                search_gif_hint.setText("");
                hideKeyboard(search_back);

                // For tab 2 this overrides the category_trending visibility set a few lines above,
                // showing the tag tiles instead.
                if (gifcategory_selected) {
                    category_trending.setVisibility(View.GONE);
                    category_recycle_tag.setVisibility(View.VISIBLE);
                } else {
                    category_trending.setVisibility(View.VISIBLE);
                }


            }
        });


        // Builds one TabCategoryModel per string in the gif_categories array; the array order
        // becomes the tab positions used as cat_pos.
        final String[] categories = getContext().getResources().getStringArray(R.array.gif_categories);
        tabCategoryModels = new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            TabCategoryModel tabCategoryModel = new TabCategoryModel(categories[i]);
            tabCategoryModels.add(tabCategoryModel);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(GifskeyUtils.dpToPx(getActivity(), 12));
        gifCategoriesItem.setHasFixedSize(true);
        gifCategoriesItem.setLayoutManager(mLayoutManager);
        gifCategoriesItem.addItemDecoration(itemDecoration);

        // The adapter gets the selected and unselected text colours; position 0 is then marked as
        // selected.
        gifTabCategoriesAdapter = new GifTabCategoriesAdapter(tabCategoryModels, getContext().getResources().getColor(R.color.category_textview_selected), getContext().getResources().getColor(R.color.category_textview));
        gifTabCategoriesAdapter.setSelectionListener(this);
        gifCategoriesItem.setAdapter(gifTabCategoriesAdapter);
        gifTabCategoriesAdapter.setCurrentSelectedPosition(0);

        //get HashTags
        rvTags.addItemDecoration(new MainTagsItemDecoration(getActivity(), GifskeyUtils.dpToPx(getActivity(), 2)));
        // The tag tiles use a vertical staggered grid with three columns.
        rvTags.setLayoutManager(new TenorStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvTags.hasFixedSize();

        // Offline shows only the error layout. Online shows the top bar, the GIF area and the
        // search section.
        if (!Utils.isNetworkAvailable(getContext())) {
            showNetwordErrorLayout();
        } else {
            hideNetwordErrorLayout();
            gif_top.setVisibility(View.VISIBLE);
            gifLay.setVisibility(View.VISIBLE);
            search_tag.setVisibility(View.VISIBLE);
        }
        // A tapped tag opens its result grid through the two-argument searchactivtiytag.
        tagsAdapter = new TagsAdapter(GIFMainFragment.this, new GIFMainFragment(),
                new TagsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String imageLink, String query) {
                        searchactivtiytag(imageLink, query);
                    }
                });
        rvTags.setAdapter(tagsAdapter);
        // Asks for the tag list; the tiles arrive in onReceiveReactionsSucceeded.
        mainPresenter = new MainPresenter(GIFMainFragment.this);
        mainPresenter.getTags(getActivity(), null);


        // The first load fills the category grid with the trending feed.
        searchtrendingactivtiytag("Trending");


        // Refresh checks the network again. When online, it rebuilds the sections for the current
        // tab and reloads the grid for Category.
        refreshLayoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkAvailable(getContext())) {
                    showNetwordErrorLayout();
                    gif_top.setVisibility(View.GONE);
                    gifLay.setVisibility(View.GONE);
                    search_tag.setVisibility(View.GONE);
                    category_recycle_tag.setVisibility(View.GONE);

                } else {
                    // Tab 2 also rebuilds the tag adapter and requests tags again before reloading
                    // the grid.
                    if (cat_pos == 2) {
                        gifcategory_selected = true;
                        hideNetwordErrorLayout();
                        gif_top.setVisibility(View.VISIBLE);
                        gifLay.setVisibility(View.VISIBLE);
                        search_tag.setVisibility(View.VISIBLE);
                        category_trending.setVisibility(View.GONE);
                        category_recycle_tag.setVisibility(View.VISIBLE);
                        get_hashGif();
                        searchtrendingactivtiytag(Category);
                    } else {
                        gifcategory_selected = false;
                        hideNetwordErrorLayout();
                        gif_top.setVisibility(View.VISIBLE);
                        gifLay.setVisibility(View.VISIBLE);
                        search_tag.setVisibility(View.VISIBLE);
                        category_trending.setVisibility(View.VISIBLE);
                        category_recycle_tag.setVisibility(View.GONE);
                        category_tag.setVisibility(View.GONE);
                        searchtrendingactivtiytag(Category);
                    }


                }
            }
        });


        // Runs after the trending load, so the tag search replaces the shared query, adapter and
        // cursor set up just before it.
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_QUERY)) {
            searchactivtiytag(args.getString(KEY_IMAGE_LINK), args.getString(KEY_QUERY));
        }

        return v;
    }

    /**
     * Repeats the tab strip setup from onCreateView, with fresh models and a fresh adapter and the
     * first tab selected.
     */
    public void get_gifTop() {

        final String[] categories = getContext().getResources().getStringArray(R.array.gif_categories);
        tabCategoryModels = new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            TabCategoryModel tabCategoryModel = new TabCategoryModel(categories[i]);
            tabCategoryModels.add(tabCategoryModel);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(GifskeyUtils.dpToPx(getActivity(), 12));
        gifCategoriesItem.setHasFixedSize(true);
        gifCategoriesItem.setLayoutManager(mLayoutManager);
        gifCategoriesItem.addItemDecoration(itemDecoration);

        gifTabCategoriesAdapter = new GifTabCategoriesAdapter(tabCategoryModels, getContext().getResources().getColor(R.color.category_textview_selected), getContext().getResources().getColor(R.color.category_textview));
        gifTabCategoriesAdapter.setSelectionListener(this);
        gifCategoriesItem.setAdapter(gifTabCategoriesAdapter);
        gifTabCategoriesAdapter.setCurrentSelectedPosition(0);

    }


    //get HashTags
    public void get_hashGif() {
        rvTags.setLayoutManager(new TenorStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvTags.hasFixedSize();


        tagsAdapter = new TagsAdapter(GIFMainFragment.this, new GIFMainFragment(),
                new TagsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String imageLink, String query) {
                        searchactivtiytag(imageLink, query);
                    }
                });
        rvTags.setAdapter(tagsAdapter);
        mainPresenter = new MainPresenter(GIFMainFragment.this);
        mainPresenter.getTags(getActivity(), null);


    }


    /**
     * Wraps each Tag in a TagRVItem of type 0 and adds them as one batch; an empty list adds an
     * empty batch.
     */
    @Override
    public void onReceiveReactionsSucceeded(List<Tag> list) {

        ArrayList<TagRVItem> newList = new ArrayList<>();
        for (Tag tag : list) {
            newList.add(new TagRVItem(0, tag));
        }
        tagsAdapter.insert(newList, false);
    }

    /**
     * A failed tag request changes nothing, so the tiles keep whatever they showed.
     */
    @Override
    public void onReceiveReactionsFailed(BaseError baseError) {

    }

    /**
     * Binds every view field from the inflated layout, including the three static progress bars.
     */
    private void findView(View v) {
        gifCategoriesItem = v.findViewById(R.id.gif_categories_item);
        rvTags = v.findViewById(R.id.rv_tags);
        category_trending = v.findViewById(R.id.category_trending);
        rvCategoryData = v.findViewById(R.id.rv_categorydata);


        categoryTagQuery = v.findViewById(R.id.category_tag_query);
        gifLay = v.findViewById(R.id.gifLay);

        search_tag = v.findViewById(R.id.search_tag);
        searchClose = v.findViewById(R.id.seach_close);
        categoryTagGif = v.findViewById(R.id.category_tag_gif);
        search_tag_gif = v.findViewById(R.id.search_tag_gif);
        category_tag = v.findViewById(R.id.category_tag);
        gif_top = v.findViewById(R.id.gif_top);

        categoryTagBack = v.findViewById(R.id.category_tag_back);
        search_back = v.findViewById(R.id.search_back);
        search = v.findViewById(R.id.search);
        searchRel = v.findViewById(R.id.search_rel);
        laySearchClose = v.findViewById(R.id.lay_seach_close);
        category_recycle_tag = v.findViewById(R.id.category_recycle_tag);

        noInternetLayout = v.findViewById(R.id.NoInternetlayout);
        refreshLayoutClick = v.findViewById(R.id.refresh_layout_click);
        search_gif_hint = v.findViewById(R.id.search_gif_hint);

        rv_categorydata_progress = v.findViewById(R.id.rv_categorydata_progress);
        category_progress = v.findViewById(R.id.category_progress);
        search_tag_progress = v.findViewById(R.id.search_tag_progress);
    }

    /**
     * Sets up the free-text result grid, search_tag_gif. If the trimmed query is empty, no new
     * presenter or adapter is made and the previous ones are reused. For example, "  " becomes "",
     * and performSearch then clears that adapter without sending a request.
     */
    public void searchactivtiytag(String str_query) {
        search_tag_progress.setVisibility(View.VISIBLE);
        mQuery = str_query.trim();


        if (!TextUtils.isEmpty(mQuery)) {


            categoryTagQuery.setText(mQuery);
            gifSearchPresenter = new GifSearchPresenter(this);
            gifSearchAdapter = new GifSearchAdapter(GIFMainFragment.this);
        }

        gifSearchAdapter.setSearchQuery(mQuery);

        // STAGGERED GRID LAYOUT
        mStaggeredGridLayoutManager = new TenorStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // A spacing decoration of 0 dp; each call adds another one to the same RecyclerView.
        search_tag_gif.addItemDecoration(new GifSearchItemDecoration(AbstractUIUtils.dpToPx(getActivity(), 0)));
        search_tag_gif.setAdapter(gifSearchAdapter);
        search_tag_gif.setLayoutManager(mStaggeredGridLayoutManager);
        search_tag_gif.hasFixedSize();

        // LOAD MORE
        search_tag_gif.addOnScrollListener(new WeakRefOnScrollListener<GIFMainFragment>(this) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolling can trigger loading the next page.
                if (dy <= 0) return;

                final GIFMainFragment fragment = GIFMainFragment.this;

                final int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = AbstractLayoutManagerUtils.findLastVisibleItemPosition(fragment.mStaggeredGridLayoutManager);
                int numColumn = AbstractLayoutManagerUtils.getSpanCount(recyclerView.getLayoutManager());
                // Loads more when the last visible item is within three rows of the end. With 2
                // columns and 40 items, position 34 gives 34 + 6 = 40 ≥ 40 and loads. Position 33
                // gives 39 and does not.
                if (!fragment.mIsLoadingMore && totalItemCount <= lastVisibleItem + numColumn * 3) {
                    // The flag is raised before the request so that the many scroll callbacks
                    // arriving meanwhile do not ask for the same page again. It is cleared when a
                    // page arrives or the request fails.
                    fragment.mIsLoadingMore = true;
                    fragment.performSearch(fragment.mQuery, true);
                }
            }
        });

        // The first page: fromRV false resets the cursor and clears the adapter.
        performSearch(mQuery, false);
    }

    /**
     * Same pipeline for the category grid, rvCategoryData. A query of "Trending" is sent to the
     * trending endpoint instead of search.
     */
    public void searchtrendingactivtiytag(String str_query) {
        rv_categorydata_progress.setVisibility(View.VISIBLE);
        mQuery = str_query.trim();


        if (!TextUtils.isEmpty(mQuery)) {


            categoryTagQuery.setText(mQuery);
            gifSearchPresenter = new GifSearchPresenter(this);
            gifSearchAdapter = new GifSearchAdapter(GIFMainFragment.this);
        }

        gifSearchAdapter.setSearchQuery(mQuery);

        // STAGGERED GRID LAYOUT
        mStaggeredGridLayoutManager = new TenorStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);


        rvCategoryData.addItemDecoration(new GifSearchItemDecoration(AbstractUIUtils.dpToPx(getActivity(), 0)));
        rvCategoryData.setAdapter(gifSearchAdapter);
        rvCategoryData.setLayoutManager(mStaggeredGridLayoutManager);
        rvCategoryData.hasFixedSize();

        // LOAD MORE
        rvCategoryData.addOnScrollListener(new WeakRefOnScrollListener<GIFMainFragment>(this) {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy <= 0) return;

                final GIFMainFragment fragment = GIFMainFragment.this;

                final int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = AbstractLayoutManagerUtils.findLastVisibleItemPosition(fragment.mStaggeredGridLayoutManager);
                int numColumn = AbstractLayoutManagerUtils.getSpanCount(recyclerView.getLayoutManager());
                // Same three-row threshold as the search grid, based on the shared layout manager.
                if (!fragment.mIsLoadingMore
                        && totalItemCount <= lastVisibleItem + numColumn * 3) {
                    fragment.mIsLoadingMore = true;
                    fragment.performSearch(fragment.mQuery, true);
                }
            }
        });

        performSearch(mQuery, false);
    }


    /**
     * Fetches one page of 18. A first load (fromRV false) resets the cursor, empties the adapter
     * and adds the pivot item. A load-more keeps both and passes the stored cursor.
     */
    public void performSearch(String query, boolean fromRV) {

        if (!fromRV) {
            paginationKey = ""; // must reset first
            gifSearchAdapter.clearList();
            // set pivot point
            gifSearchAdapter.addPivotRV();
        }

        // An empty query stops after the clearing, leaving only the pivot item and sending no
        // request.
        if (TextUtils.isEmpty(query)) return;

        // Compared case-insensitively, so "trending" also uses the trending feed.
        if (query.equalsIgnoreCase("Trending")) {
            gifSearchPresenter.trending(18, paginationKey, fromRV);
        } else {
            gifSearchPresenter.search(query, 18, paginationKey, fromRV);
        }
    }

    @Override
    public void onReceiveSearchResultsSucceed(GifsResponse response, boolean fromRV) {
        // Storing the next cursor before inserting lets the next load-more continue after this
        // page.
        paginationKey = response.getNext();
        List results = response.getResults();
        // wrap each result into a GIF item that remembers its position in the page
        ArrayList<AbstractRVItem> items = new ArrayList<>();
        if (!AbstractListUtils.isEmpty(results)) {
            for (int i = 0; i < results.size(); i++) {
                // Each GIF becomes a type-2 item whose relative position counts from 0 within this
                // page, so every page is numbered 0 to 17 again.
                items.add(new GifRVItem(2, (IGif) results.get(i)).setRelativePosition(i));
            }
        }
        // fromRV tells the adapter whether this page is a first load or an appended page.
        gifSearchAdapter.insert(items, fromRV);
        mIsLoadingMore = false;
    }

    @Override
    public void onReceiveSearchResultsFailed(BaseError errorBase, boolean fromRV) {
        // Only a failed first load shows the empty state. A failed load-more keeps the items and
        // clears the flag, so the next scroll tries again.
        if (!fromRV) {
            gifSearchAdapter.notifyListEmpty();
        }
        mIsLoadingMore = false;
    }

    /**
     * An inner class because it clears the fragment's search field; clearing the Editable fires
     * the TextWatcher with empty text.
     */
    public class ClearSearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            search_gif_hint.getText().clear();

        }
    }

    /**
     * Hides every content section behind the no-internet layout.
     */
    public void showNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.VISIBLE);
        gif_top.setVisibility(View.GONE);
        gifLay.setVisibility(View.GONE);
        search_tag.setVisibility(View.GONE);
        category_recycle_tag.setVisibility(View.GONE);
    }

    /**
     * Hides only the error layout; callers make the sections visible again themselves.
     */
    public void hideNetwordErrorLayout() {
        noInternetLayout.setVisibility(View.GONE);
    }

    /**
     * The name and position are stored before the network check, so a later refresh reloads this
     * tab even if it was chosen while offline. The parameter cat_pos hides the field, hence
     * this.cat_pos.
     */
    @Override
    public void onCategorySelected(TabCategoryModel model, int cat_pos) {
        Category = model.getName();
        this.cat_pos = cat_pos;

        if (!Utils.isNetworkAvailable(getContext())) {
            showNetwordErrorLayout();
        } else {

            hideNetwordErrorLayout();
            gif_top.setVisibility(View.VISIBLE);
            gifLay.setVisibility(View.VISIBLE);
            search_tag.setVisibility(View.VISIBLE);
            // Shown for every tab, then hidden again below for any tab other than 2.
            category_recycle_tag.setVisibility(View.VISIBLE);

            // Tab 2 only switches to the tag tiles without a new request; any other tab reloads
            // the category grid with the tab's name.
            if (cat_pos == 2) {
                gifcategory_selected = true;
                category_trending.setVisibility(View.GONE);
                category_recycle_tag.setVisibility(View.VISIBLE);

            } else {
                gifcategory_selected = false;
                String str_category = model.getName();
                category_trending.setVisibility(View.VISIBLE);
                category_recycle_tag.setVisibility(View.GONE);
                category_tag.setVisibility(View.GONE);
                searchtrendingactivtiytag(str_category);

            }
        }


    }

    /**
     * Closes the soft keyboard for the window holding the given view, with no flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A null or empty query becomes "", and others are trimmed. The screen then switches to the
     * search results section around the call to searchactivtiytag.
     */
    public void startSearch(@Nullable CharSequence query) {
        final String text = (TextUtils.isEmpty(query)) ? "" : query.toString().trim();

        search_tag.setVisibility(View.VISIBLE);
        search_back.setVisibility(View.VISIBLE);
        search.setVisibility(View.GONE);
        gifLay.setVisibility(View.GONE);
        gif_top.setVisibility(View.GONE);
        searchactivtiytag(text);
        search_tag_gif.setVisibility(View.VISIBLE);
        category_trending.setVisibility(View.GONE);
        category_recycle_tag.setVisibility(View.GONE);
        category_tag.setVisibility(View.GONE);
    }

    /**
     * Sets up the tag result grid, categoryTagGif, and shows its section in place of the tag
     * tiles. The header text categoryTagQuery is the same one the other two setup methods write.
     */
    public void searchactivtiytag(String imagelink, String str_query) {
        category_recycle_tag.setVisibility(View.GONE);
        category_tag.setVisibility(View.VISIBLE);
        category_progress.setVisibility(View.VISIBLE);

        mQuery = str_query.trim();


        if (!TextUtils.isEmpty(mQuery)) {


            categoryTagQuery.setText(mQuery);
            gifSearchPresenter = new GifSearchPresenter(this);
            gifSearchAdapter = new GifSearchAdapter(GIFMainFragment.this);
        }

        gifSearchAdapter.setSearchQuery(mQuery);

        // STAGGERED GRID LAYOUT
        mStaggeredGridLayoutManager = new TenorStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        categoryTagGif.addItemDecoration(new GifSearchItemDecoration(GifskeyUtils.dpToPx(getActivity(), 0)));
        categoryTagGif.setAdapter(gifSearchAdapter);
        categoryTagGif.setLayoutManager(mStaggeredGridLayoutManager);

        // LOAD MORE
        categoryTagGif.addOnScrollListener(new WeakRefOnScrollListener<GIFMainFragment>(this) {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy <= 0) return;

                final GIFMainFragment fragment = GIFMainFragment.this;

                final int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = AbstractLayoutManagerUtils.findLastVisibleItemPosition(fragment.mStaggeredGridLayoutManager);
                int numColumn = AbstractLayoutManagerUtils.getSpanCount(recyclerView.getLayoutManager());
                if (!fragment.mIsLoadingMore
                        && totalItemCount <= lastVisibleItem + numColumn * 3) {
                    fragment.mIsLoadingMore = true;
                    fragment.performSearch(fragment.mQuery, true);
                }
            }
        });

        // The first page of the tag results; later pages come from the scroll listener above.
        performSearch(mQuery, false);
    }
}
