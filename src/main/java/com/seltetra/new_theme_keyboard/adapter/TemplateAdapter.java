/*
 * Shows a list of text templates that can be narrowed by prefix through a filter, and reports a
 * tapped template through the click interface. The filter matches case-insensitively against the
 * full items list, stores the typed prefix in Utils.tempTemplateItem, and swaps in the visible
 * list when results arrive. An empty result calls templateAddFunction on the running SimpleIME.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class TemplateAdapter extends BaseAdapter implements Filterable {
    /**
     * Starts out as the same list object as items; each published filter result replaces it, and
     * all counting and binding read from it.
     */
    public ArrayList<String> filteredData = new ArrayList<String>();
    public ArrayList<String> items = new ArrayList<String>();

    public LayoutInflater inflater;
    public TemplateFilter mItemFilter;
    public templateAdpaterClickInterface clickListener;

    public TemplateAdapter(Context con, ArrayList<String> items, templateAdpaterClickInterface clickListener) {
        this.items = items;
        this.filteredData = items;
        this.inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItemFilter = new TemplateFilter();
        this.clickListener = clickListener;
    }

    public int getCount() {
        return filteredData.size();
    }

    public String getItem(int i) {
        return filteredData.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public Filter getFilter() {
        return mItemFilter;
    }

    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        TemplateViewHolder hh;
        if (convertView == null) {
            hh = new TemplateViewHolder();
            convertView = inflater.inflate(R.layout.item_template, null);
            hh.textView = convertView.findViewById(R.id.textView1);
            hh.itemLayout = convertView.findViewById(R.id.llItem);
            convertView.setTag(hh);
        } else {
            hh = (TemplateViewHolder) convertView.getTag();
        }
        hh.textView.setText(filteredData.get(i));
        // A new listener per bind captures the current index, so a recycled row reports the
        // template it now shows, taken from the filtered list.
        hh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(getItem(i));
            }
        });
        return convertView;
    }


    public class TemplateViewHolder {
        public LinearLayout itemLayout;
        public TextView textView;
    }

    public interface templateAdpaterClickInterface {
        void onClick(String value);
    }

    public class TemplateFilter extends Filter {
        /**
         * Filter calls this on a worker thread. For example, the input " He" becomes "he" after
         * lowercasing and dropping a leading space, so it matches "Hello" but not "Oh hello".
         */
        public FilterResults performFiltering(CharSequence charSequence) {
            String prefix = charSequence.toString().toLowerCase(Locale.US);
            // Only one leading space is removed: "  he" keeps one space and matches only templates
            // that begin with a space.
            if (prefix.startsWith(" ")) {
                prefix = prefix.substring(1);
            }
            // The cleaned prefix is written to shared state in Utils before matching.
            Utils.tempTemplateItem = prefix;
            Filter.FilterResults results = new FilterResults();
            // Always filters the full items list, so deleting characters widens the match again.
            ArrayList<String> allitems = items;
            ArrayList<String> newList = new ArrayList<String>(allitems.size());
            for (String template : allitems) {
                if (template.toLowerCase(Locale.US).startsWith(prefix)) {
                    newList.add(template);
                }
            }
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            filteredData = (ArrayList<String>) results.values;
            // Zero matches, including when items is empty, hand control to the running input
            // method service before the redraw.
            if (filteredData.size() == 0) {
                ((SimpleIME) SimpleIME.ims).templateAddFunction();
            }
            notifyDataSetChanged();

        }
    }

}
