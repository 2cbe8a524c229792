// Stand-in for Tenor's search demo (as customised for this app): the GIF grid. A list starts with a pivot row; pages of GIF rows follow,
// or one "no GIFs" row. Arriving results also hide the GIF tab's loading spinners. A tap on a GIF goes to the click listener, if one is set.
package com.tenor.android.demo.search.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seltetra.new_theme_keyboard.Fragment.GIFMainFragment;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.util.AbstractUIUtils;
import com.tenor.android.core.widget.adapter.AbstractRVItem;
import com.tenor.android.demo.search.adapter.rvitem.GifRVItem;
import com.tenor.android.demo.search.adapter.view.IGifSearchView;

import java.util.ArrayList;
import java.util.List;

public class GifSearchAdapter<CTX extends IGifSearchView> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PIVOT = -1, TYPE_EMPTY = -2;
    private final List<AbstractRVItem> items = new ArrayList<>();
    private String query = "";
    private OnGifClickListener onGifClick;

    public interface OnGifClickListener {
        void onGifClick(Result gif);
    }

    public GifSearchAdapter(CTX view) {
    }

    public void setSearchQuery(String query) {
        this.query = query;
    }

    public void setOnGifClickListener(OnGifClickListener listener) {
        onGifClick = listener;
    }

    public void clearList() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addPivotRV() {
        items.add(0, new AbstractRVItem(TYPE_PIVOT) { });
        notifyItemInserted(0);
    }

    public void insert(List<AbstractRVItem> list, boolean isAppend) {
        if (!isAppend) keepPivot();
        items.addAll(list);
        notifyDataSetChanged();
        hideProgress();
    }

    public void notifyListEmpty() {
        keepPivot();
        items.add(new AbstractRVItem(TYPE_EMPTY) { });
        notifyDataSetChanged();
        hideProgress();
    }

    private void keepPivot() {
        for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).getType() != TYPE_PIVOT) items.remove(i);
    }

    private static void hideProgress() {
        for (ProgressBar bar : new ProgressBar[]{GIFMainFragment.rv_categorydata_progress, GIFMainFragment.category_progress, GIFMainFragment.search_tag_progress}) {
            if (bar != null) bar.setVisibility(View.GONE);
        }
    }

    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public int getItemCount() {
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        int height;
        if (viewType == TYPE_PIVOT) {
            view = new View(parent.getContext());
            height = 0;
        } else if (viewType == TYPE_EMPTY) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.DKGRAY);
            view = text;
            height = AbstractUIUtils.dpToPx(parent.getContext(), 80);
        } else {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            view = image;
            height = AbstractUIUtils.dpToPx(parent.getContext(), 120);
        }
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.setFullSpan(viewType == TYPE_PIVOT || viewType == TYPE_EMPTY);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbstractRVItem item = items.get(position);
        if (item.getType() == TYPE_EMPTY) {
            ((TextView) holder.itemView).setText(query.isEmpty() ? "No GIFs found" : "No GIFs found for \"" + query + "\"");
        } else if (item instanceof GifRVItem && ((GifRVItem<?>) item).get() instanceof Result) {
            Result gif = (Result) ((GifRVItem<?>) item).get();
            Glide.with(holder.itemView.getContext()).load(gif.getPreviewUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop().into((ImageView) holder.itemView);
            if (onGifClick != null) holder.itemView.setOnClickListener(v -> onGifClick.onGifClick(gif));
        }
    }
}
