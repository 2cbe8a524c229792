/*
 * Pager adapter that shows one help image per page. instantiateItem inflates item_help_layout,
 * loads the model's drawable with Glide and adds the view to the pager. It returns that view as
 * the page key, which isViewFromObject matches and destroyItem removes. No state is saved or
 * restored, so pages are rebuilt from the list.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.HelpImageModel;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<HelpImageModel> images;

    public SlidingImage_Adapter(Context context, final ArrayList<HelpImageModel> images, String[] animationFileNameList) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.item_help_layout, viewGroup, false);
		Glide.with(context).load(images.get(i).getImage_drawable()).into((ImageView) inflate.findViewById(R.id.image));
        viewGroup.addView(inflate, 0);
        // The inflated view itself is the key object that isViewFromObject and destroyItem rely
        // on.
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no adapter state to keep.
        return null;
    }
}
