/*
 * Shows emoji-art images for one of seven categories, 0 to 6, fixed at construction. Each item
 * string ends in `:offline`, naming a drawable in the app package, or `:online`, naming a file
 * under `Utils.storePath/artFiles`. On finger release a row sends its position to the click
 * handler for its category on the running input method `SimpleIME.ims`. The constructor copies the
 * list, so later changes to the caller's list do not show here.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;

import java.io.File;
import java.util.ArrayList;

public class EmojiHeartAdapter extends BaseAdapter {
    public ArrayList < String > items = null;
    /**
     * Any value outside 0–6 makes touches do nothing, though they are still consumed.
     */
    public int category = 0;

    public Context context = null;
    public LayoutInflater inflater;

    public EmojiHeartAdapter(Context context, ArrayList < String > items, int category) {
        this.context = context;
        this.items = new ArrayList < >();
        this.items.addAll(items);
        this.category = category;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.size();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    /**
     * Looks the name up among the app's drawables. `getIdentifier` returns 0 when no drawable has
     * that name.
     */
    public int getResId(String drawableName, Class<?> c)
    {
        Resources res = context.getResources();
        return res.getIdentifier(drawableName, "drawable", context.getPackageName());
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        View view;
        if (convertView == null) {
            holder = new ImageHolder();
            view = inflater.inflate(R.layout.emoji_art_item, null);
            holder.image = view.findViewById(R.id.imageView1);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageHolder) view.getTag();
        }
        // Cuts the suffix at the last colon, so `heart1:offline` becomes `heart1`. The image URI
        // is cleared so a recycled row does not keep a file image.
        if(items.get(position).contains(":offline")){
            holder.image.setImageURI(null);
            holder.image.setBackgroundResource(getResId(items.get(position).substring(0, items.get(position).lastIndexOf(":")),Drawable.class));
        }
        else if(items.get(position).contains(":online")){
            // Clears the background colour so a drawable left on a recycled row does not show
            // behind the file image.
            File path = new File(Utils.storePath + "/artFiles/" + items.get(position).substring(0, items.get(position).lastIndexOf(":")));
            Uri uri = Uri.parse(path.toString());
            holder.image.setBackgroundColor(Color.TRANSPARENT);
            holder.image.setImageURI(uri);
        }
        // Strings with neither suffix leave the recycled row's image as it was. The touch listener
        // is replaced on every bind so it carries the current position.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (category == 0)
                            ((SimpleIME) SimpleIME.ims).clickeventHeartEmoji(position);
                        else if (category == 1)
                            ((SimpleIME) SimpleIME.ims).clickeventEasterEmoji(position);
                        else if (category == 2)
                            ((SimpleIME) SimpleIME.ims).clickeventFoodEmoji(position);
                        else if (category == 3)
                            ((SimpleIME) SimpleIME.ims).clickeventFunEmoji(position);
                        else if (category == 4)
                            ((SimpleIME) SimpleIME.ims).clickeventLoveEmoji(position);
                        else if (category == 5)
                            ((SimpleIME) SimpleIME.ims).clickeventMoodEmoji(position);
                        else if (category == 6)
                            ((SimpleIME) SimpleIME.ims).clickeventNatureEmoji(position);
                        break;
                    }
                }

                // Returning true, including on `ACTION_DOWN`, keeps this view receiving the
                // gesture, so `ACTION_UP` arrives and the click fires on release.
                return true;
            }
        });
        return view;
    }

    public class ImageHolder {
        public ImageView image;
    }
}
