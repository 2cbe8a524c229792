// Stand-in for Tenor's search demo (as customised for this app): the tag grid; each cell shows the tag's image and name, and a tap reports (image, search term).
package com.tenor.android.demo.search.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.util.AbstractUIUtils;
import com.tenor.android.core.view.IBaseView;
import com.tenor.android.demo.search.adapter.rvitem.TagRVItem;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter<CTX extends IBaseView> extends RecyclerView.Adapter<TagsAdapter.Holder> {
    private final List<TagRVItem> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String imageLink, String query);
    }

    public TagsAdapter(CTX view, Fragment fragment, OnItemClickListener listener) {
        this.listener = listener;
    }

    public void insert(List<TagRVItem> list, boolean isAppend) {
        if (!isAppend) items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return items.size();
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbstractUIUtils.dpToPx(parent.getContext(), 90)));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.WHITE);
        name.setBackgroundColor(0x80000000);
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(cell, image, name);
    }

    public void onBindViewHolder(Holder holder, int position) {
        final Tag tag = items.get(position).get();
        holder.name.setText(tag.getName());
        Glide.with(holder.itemView.getContext()).load(tag.getImage()).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(tag.getImage(), tag.getSearchTerm());
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
