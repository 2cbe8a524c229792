/*
 * Backs a grid of sticker images. Each cell loads a PNG from the sticker folder under
 * Utils.storePath with Ion, scales it in once it has loaded, and on tap hands its position and
 * folder path to the running SimpleIME instance. Cell sizes are computed once in the constructor
 * from the screen width and orientation, then reapplied to every view in getView. The StickerModel
 * list is shared by reference, and setSelected changes an entry in place before asking the grid to
 * redraw.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes through this list appear after the next
     * notifyDataSetChanged.
     */
    public ArrayList<StickerModel> stickers = null;
    public String folderName;
    public Context context = null;
    public LayoutInflater inflater;
    /**
     * Width of every cell's background layout, fixed when the adapter is built; a later rotation
     * does not change it for this instance.
     */
    public LinearLayout.LayoutParams ll;
    public android.widget.RelativeLayout.LayoutParams params;
    public Display display;
    public StickerAdapter(Context context, ArrayList<StickerModel> stickers, int cellWidth, int cellHeight, String folderName) {
        super();
        String appDataPath = Utils.appDataPath;
        this.context = context;
        this.folderName = folderName;
        this.stickers = stickers;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The image fills the cell's width and is half the cellHeight passed in; for example, 300
        // gives 150 px.
        params = new android.widget.RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cellHeight/2);
        // Portrait fits three cells across and landscape four, each 4 dp narrower. If
        // Utils.pxFromDp turns 4 dp into 12 px, a 1080 px wide portrait screen gives 1080 / 3 - 12
        // = 348 px.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ll = new LinearLayout.LayoutParams(
                    display.getWidth() / 3 - Utils.pxFromDp(context, 4),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            ll = new LinearLayout.LayoutParams(
                    display.getWidth() / 4 - Utils.pxFromDp(context, 4),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public String getItem(int position) {
        // Returns only the sticker's path string, which is the name part of its image file, not
        // the model.
        return stickers.get(position).path;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view already carries its holder in the tag; only a new view is inflated and
        // gets a fresh holder.
        StickerAdapterViewHolder holder = null;
        if (convertView == null) {
            holder = new StickerAdapterViewHolder();
            convertView = inflater.inflate(R.layout.gif_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (StickerAdapterViewHolder) convertView.getTag();
        }
        // The background is looked up and both sizes are set on every bind, new or recycled, so
        // each cell keeps the constructor's sizes.
        holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.lybg);
        holder.backgroundLayout.setLayoutParams(ll);
        holder.image.setLayoutParams(params);
        final StickerAdapterViewHolder loadedHolder = holder;
            // Loads <storePath>/sticker/<folderName>/<path>.png into the cell's image view, then
            // calls back.
            Ion.with(context).load(Utils.storePath + "/sticker/" + folderName + "/" + stickers.get(position).path + ".png").
                    intoImageView(holder.image).setCallback(new FutureCallback() {
                        @Override
                        public void onCompleted(Exception e, Object result) {
                            // Grows the image from zero to full size around its centre over 200
                            // ms; the exception argument is not read, so this plays after every
                            // completed load.
                            ImageView imageView = (ImageView) result;
                            ScaleAnimation fade_in = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                            fade_in.setDuration(200);
                            loadedHolder.image.startAnimation(fade_in);
                        }
                    });
        // A new listener is set on each bind, so a recycled view reports the position it now
        // shows; the folder path passed ends with a slash and leaves out the sticker's own path.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SimpleIME) SimpleIME.ims).StickerClick( position, Utils.storePath + "/sticker/" + folderName + "/");
            }
        });
        return convertView;
    }


    /**
     * Marks one entry and redraws the grid; the position must lie inside the list, or get throws.
     */
    public void setSelected(int position, boolean value) {
        stickers.get(position).setSelected(value);
        notifyDataSetChanged();
    }

    /**
     * Caches the image view per cell; it is kept in the view tag.
     */
    public class StickerAdapterViewHolder {
        public ImageView image;
        public RelativeLayout backgroundLayout;
    }


}
