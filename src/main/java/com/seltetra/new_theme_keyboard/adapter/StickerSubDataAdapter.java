/*
 * Pager adapter over a list of ready-made views. instantiateItem adds the stored view to the
 * container and returns that same view as the page key, which is why isViewFromObject compares by
 * identity. Views can be inserted or removed at runtime. Removal detaches and reattaches the
 * adapter so the pager rebuilds its pages, and getItemPosition reports POSITION_NONE for views no
 * longer in the list.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class StickerSubDataAdapter extends PagerAdapter {

    public ArrayList<View> views = new ArrayList<>();

    public int addView(View v)
    {
        return addView(v, views.size());
    }

    /**
     * Inserts the view and shifts later views right; for example, adding at 1 into [A, B] gives
     * [A, v, B]. The pager is not notified here.
     */
    public int addView(View v, int position)
    {
        views.add(position, v);
        return position;
    }

    /**
     * The view must be in the list; otherwise indexOf gives -1 and removal by index throws.
     */
    public int removeView(ViewPager pager, View v)
    {
        return removeView(pager, views.indexOf(v));
    }

    public int removeView(ViewPager pager, int position)
    {
        // Clearing the adapter makes the pager drop its current pages, and setting it back makes
        // it rebuild them from the shortened list.
        pager.setAdapter(null);
        views.remove(position);
        pager.setAdapter(this);

        return position;
    }

    public View getView(int position)
    {
        return views.get(position);
    }

    @Override
    public int getCount()
    {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(views.get(position));
    }

    @Override
    public int getItemPosition(Object object)
    {
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View v = views.get(position);

        container.addView(v);

        return v;
    }

}
