/*
 * Backs a list of sticker categories. Each row shows an icon and is highlighted when its path
 * equals Utils.selectedCateGory. Rows of type 0 or 1 load <storePath>/<folderName>/<path>.png
 * through Ion, and rows of type 2 show a fixed drawable. The StickerModel list is shared by
 * reference, and setSelected updates an entry and then redraws.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.koushikdutta.ion.Ion;
import com.seltetra.new_theme_keyboard.service.Utils;

import java.util.ArrayList;

public class StickerListAdapter extends BaseAdapter {
    public ArrayList<StickerModel> stickers = null;
    public String folderName;
    public Context context = null;
    public LayoutInflater inflater;

    public StickerListAdapter(Context context, ArrayList<StickerModel> stickers, String folderName) {
        super();
        String appDataPath = Utils.appDataPath;
        this.context = context;
        this.folderName = folderName;
        this.stickers = stickers;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the category's path string rather than the model.
        return stickers.get(position).path;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is created only for a newly inflated row; a recycled row returns the holder
        // from its tag.
        StickerListViewHolder holder = null;
        if (convertView == null) {
            holder = new StickerListViewHolder();
            convertView = inflater.inflate(R.layout.sticker_list_item, null);
            convertView.setTag(holder);
        } else {
            holder = (StickerListViewHolder) convertView.getTag();
        }
        // Both views are looked up on every bind, not only on inflation, so the holder is refilled
        // each time.
        holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
        holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.lybg);
        StickerModel stickerModel = stickers.get(position);
        // This is checked on every bind so that a recycled row loses the highlight of its previous
        // category. The shared Utils.selectedCateGory value must not be null, since equals is
        // called on it.
        if (Utils.selectedCateGory.equals(stickerModel.path)) {
            holder.backgroundLayout.setBackgroundResource(R.drawable.select_patti);
        } else {
            holder.backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Types 0 and 1 load the same file in the same way. Type 2 shows a built-in image. Any
        // other type leaves the image view as it was.
        if (stickerModel.type == 0) {
            Ion.with(context).load(Utils.storePath + "/" + folderName + "/" + stickerModel.path + ".png").
                    intoImageView(holder.image);

        } else if (stickerModel.type == 1) {
            Ion.with(context)
                    .load(Utils.storePath + "/" + folderName + "/" + stickerModel.path + ".png")
                    .intoImageView(holder.image);

        } else if (stickerModel.type == 2) {
            holder.image.setImageResource(R.drawable.more_gif_unpresed);
        }
        return convertView;
    }


    /**
     * Marks one entry and redraws the list; the position must lie inside the list.
     */
    public void setSelected(int position, boolean value) {
        stickers.get(position).setSelected(value);
        notifyDataSetChanged();
    }

    public class StickerListViewHolder {
        public ImageView image;
        public RelativeLayout backgroundLayout;
    }


}
