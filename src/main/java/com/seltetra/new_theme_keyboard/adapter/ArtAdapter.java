/*
 * Supplies grid cells for a list of emoji-art entry strings. getView inflates or reuses a cell
 * that holds one ImageView and fills it from a bundled drawable when the entry is marked offline.
 * It also installs a touch listener that forwards a finger release to the running input method
 * service as a tap on that position.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.SimpleIME;

import java.util.ArrayList;

public class ArtAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<String> items = null;
    public int mode = 0;
    public Context context = null;

    public ArtAdapter(Context ctx, ArrayList<String> items, int mode) {
        this.context = ctx;
        this.items = items;
        this.mode = mode;
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up a drawable by resource name in this app's package. Resources.getIdentifier returns
     * 0 when no drawable has that name.
     */
    public int getResId(String pVariableName) {

        return context.getResources().getIdentifier(pVariableName, "drawable", context.getPackageName());
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = convertView;
        // A fresh cell stores its ImageView in its tag, so a recycled cell can skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_emoji_art, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        // An entry such as "heart_1:offline" is cut at its last colon, which gives the drawable
        // name "heart_1". An entry without the marker keeps whatever image the recycled cell
        // already had.
        if (items.get(position).contains(":offline")) {
            holder.imageView.setImageURI(null);
            holder.imageView.setBackgroundResource((getResId(items.get(position).substring(0, items.get(position).lastIndexOf(":")))));
        }



        // The listener returns true for every event, so the cell consumes the whole gesture. Only
        // mode 0 reaches the service, and SimpleIME.ims must hold a SimpleIME instance or the cast
        // throws.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                // The click fires once per tap on release rather than on press.
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    if (mode == 0) {
                        ((SimpleIME) SimpleIME.ims).clickeventHeartEmoji(position);
                    }
                } else {
                    arg1.getAction();
                }
                return true;
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
    }

}
