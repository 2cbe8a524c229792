/*
 * Feeds a RecyclerView with one row per AppAddDataList entry. onCreateViewHolder inflates
 * item_download and MyViewHolder caches its icon, name and description views. onBindViewHolder
 * then fills them from the entry at the bound position and makes the whole row open that entry's
 * app link. The list passed to the constructor is held by reference, so the row count follows that
 * list's current size.
 */
package com.seltetra.new_theme_keyboard.moreapps.fm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.moreapps.AppAddDataList;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {

    public Activity context;
    public LayoutInflater inflater;
    public View view;
    public List<AppAddDataList> items;

    public MoreAppsAdapter(Activity context, List<AppAddDataList> arrayList) {
        this.context = context;
        this.items = arrayList;
        // The inflater is taken from the activity's system service once and reused by every
        // onCreateViewHolder call.
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Glide.with(this.context).load(this.items.get(position).getNative_icon()).into(holder.thumbnail);
        // Selecting the title lets it scroll when the row layout gives it marquee ellipsizing;
        // unselected marquee text stays still.
        holder.textview.setSelected(true);
        holder.textview.setText(this.items.get(position).getNative_title());
        holder.answer.setText(this.items.get(position).getNative_desc());


        // The listener is set on the whole row, so a tap anywhere in it opens the link, not only a
        // tap on the icon or text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The position is captured when the row is bound. ACTION_VIEW is sent through
                    // the activity, and if no app can handle the link, the
                    // ActivityNotFoundException is swallowed without feedback.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getApp_link()));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                }
            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view field only keeps the most recently inflated row; each holder gets its own view.
        view = this.inflater.inflate(R.layout.item_download, viewGroup, false);
        return new MoreAppsAdapter.MyViewHolder(this.view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView answer;
        public TextView textview;
        public ImageView thumbnail;

        /**
         * Looks up the three child views once per inflated row, so binding does no findViewById
         * calls.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.img_thumb);
            this.textview = itemView.findViewById(R.id.txt_app_name);
            this.answer = itemView.findViewById(R.id.descri);
        }
    }
}
