/*
 * Binds a list of CustomBgTitle entries to tab title rows in a RecyclerView. It keeps the
 * RecyclerView it is attached to, so that tapping a row's container smooth-scrolls that list to
 * the tapped position. Every row except the last shows its title_view; the last row hides it.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;

import java.util.ArrayList;

public class TabTitlesAdapter extends RecyclerView.Adapter<TabTitlesAdapter.ViewHolder> {
    public ArrayList<CustomBgTitle> titles;
    /**
     * Set only when the adapter is attached, and the click handler depends on it.
     */
    public RecyclerView parentRecycler;

    public TabTitlesAdapter(ArrayList<CustomBgTitle> customBgTitles) {
        this.titles = customBgTitles;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_tab_title.setText(titles.get(position).getTitle());
        // Visibility is set in both branches because holders are recycled: a holder last used for
        // the final title would otherwise keep title_view hidden. With 4 titles, only position 3
        // hides it.
        if (position == titles.size() - 1) {
            Log.e("kbdev", "pos==" + position);
            holder.title_view.setVisibility(View.GONE);
        } else {
            holder.title_view.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_tab_title, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tab_title;
        public View title_view;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_tab_title = itemView.findViewById(R.id.txt_tab_title);
            title_view = itemView.findViewById(R.id.title_view);
            // Only the child found by the material library's container id receives the click
            // handler for the row.
            itemView.findViewById(com.google.android.material.R.id.container).setOnClickListener(this);
        }

        /**
         * Sets the title colour to white; hideText sets it to grey.
         */
        public void showText() {
            txt_tab_title.setTextColor(Color.parseColor("#ffffff"));
        }

        public void hideText() {
            txt_tab_title.setTextColor(Color.parseColor("#a1a1a1"));
        }

        @Override
        public void onClick(View v) {
            // Scrolls the attached list until the tapped row's current adapter position is in
            // view.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
