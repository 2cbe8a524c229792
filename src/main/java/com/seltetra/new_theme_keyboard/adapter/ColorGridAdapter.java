/*
 * Shows an array of colour ints as a grid of circles. Each cell is a padded RelativeLayout built
 * in code, holding a centred ImageView of circleSize pixels whose background is a tinted copy of
 * circular_shape. getItem returns the colour boxed as an Integer, and the position serves as the
 * item id.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.keyboard.theme.diamond.keyboardtheme.R;

public class ColorGridAdapter extends BaseAdapter {

    public Context context = null;
    public int circleSize;
    public int colors[];

    public ColorGridAdapter(Context context, int colors[]) {

        this.context = context;
        this.colors = colors;
        // getDimension returns the size in pixels for the current display, and the int cast drops
        // any fraction.
        circleSize = (int) context.getResources().getDimension(R.dimen.color_size);

    }

    public int getCount() {
        return colors.length;
    }


    public Object getItem(int position) {
        return colors[position];
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {


        // No view is reused from convertView; every call builds a new cell.
        RelativeLayout layout = new RelativeLayout(context);

        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        // The padding is 10 raw pixels on each side and is not scaled for screen density.
        layout.setPadding(10, 10, 10, 10);

        ImageView colorImage = new ImageView(context);

        int color = (Integer) getItem(position);

        // setColor changes this drawable. mutate() gives this cell its own state, so other users
        // of circular_shape keep their own colour.
        GradientDrawable draw = (GradientDrawable) context.getResources().getDrawable(R.drawable.circular_shape).mutate();
        draw.setColor(color);
        colorImage.setBackground(draw);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(circleSize, circleSize);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorImage.setLayoutParams(params);
        layout.addView(colorImage);

        return layout;
    }
}
