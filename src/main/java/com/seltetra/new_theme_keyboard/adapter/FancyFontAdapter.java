/*
 * Lists fancy font sample strings and highlights the row whose position equals
 * `Utils.SelectedFancyFont`. A tap on a row, whether on its inner ripple layout or the rest of the
 * row, passes the position to `FancyFontItemClick` on the running input method `SimpleIME.ims`.
 * That method is expected to act on the choice.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;

import java.util.ArrayList;

public class FancyFontAdapter extends BaseAdapter {
    public ArrayList < String > fonts;
    public LayoutInflater inflater;

    public FancyFontAdapter(Context context, ArrayList < String > fonts, int width) {
        this.fonts = fonts;
        int itemwidth = width / 3;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return fonts.size();
    }

    public String getItem(int position) {
        return fonts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Casts the static input-method reference, so this works only while that service instance is
     * set.
     */
    public void clickmethod(int position) {
        ((SimpleIME) SimpleIME.ims).FancyFontItemClick(position);
    }
    /**
     * The highlight is chosen on every bind, so a recycled row never keeps a stale selection. A
     * new selection shows only after the list rebinds its rows.
     */
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        FontHolder holder;
        View view;
        if (convertView == null) {
            holder = new FontHolder();
            view = inflater.inflate(R.layout.item_fancyfont, null);
            holder.hintText = view.findViewById(R.id.hint_item);
            holder.itemLayout = view.findViewById(R.id.items_lay);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FontHolder) view.getTag();
        }
        if (position == Utils.SelectedFancyFont) {
            holder.itemLayout.setBackgroundResource(R.drawable.fancy_selected);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.fancy_unselected);
        }
        holder.hintText.setText(fonts.get(position));
        // The inner layout handles taps on itself, and the row listener below covers taps outside
        // it; both run the same action.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickmethod(position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickmethod(position);
            }
        });
        // Clears the root view's background on every bind, leaving only the inner layout's
        // selection drawable visible.
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }


    /**
     * Caches the text and layout views found when a row is first inflated.
     */
    public class FontHolder {
        public TextView hintText;
        public MaterialRippleLayout itemLayout;
    }
}
