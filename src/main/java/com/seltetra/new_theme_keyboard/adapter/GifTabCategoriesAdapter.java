/*
 * Adapter for a list of category tabs with at most one highlighted position. The selected row gets
 * the selected text color and the selected_state background; every other row gets the unselected
 * color and the app background color. Selection changes either through a tap, which also reports
 * the category to the registered listener, or through setCurrentSelectedPosition, which does not.
 * Both paths rebind only the previously and newly selected rows.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.TabCategoryModel;

import java.util.ArrayList;

public class GifTabCategoriesAdapter extends RecyclerView.Adapter {
    public ArrayList<TabCategoryModel> categories;

    public class CategoryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tabTitleView;
        public TextView tabTitleView1;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            tabTitleView = itemView.findViewById(R.id.category_title);
            tabTitleView1 = itemView.findViewById(R.id.category_title1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old position is saved before it is overwritten so that both the old and the new
            // row can be rebound.
            int prevSelectedPosition = currentSelectedPosition;
            currentSelectedPosition = getAdapterPosition();
            if (selectionListener != null) {
                // The listener receives a 1-based position (tapping the first tab reports 1),
                // while currentSelectedPosition stays 0-based.
                selectionListener.onCategorySelected(categories.get(getAdapterPosition()), getAdapterPosition() + 1);
            }
            // reset previous selection
            notifyItemChanged(prevSelectedPosition);
            // highlight current selection
            notifyItemChanged(currentSelectedPosition);
        }
    }

    // the color arguments are ignored; fixed colors are used
    public GifTabCategoriesAdapter(ArrayList<TabCategoryModel> categories, int selectedColor, int unselectedColor) {
        this.categories = categories;

        this.selectedColor = Color.parseColor("#4281ff");
        this.unselectedColor = Color.parseColor("#8d8d8d");
    }

    public int selectedColor, unselectedColor;
    /**
     * -1 means no tab is highlighted, since no bound position equals it.
     */
    public int currentSelectedPosition = -1;
    public TabCategorySelectionListener selectionListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CategoryItemHolder(inflater.inflate(R.layout.item_gif_category_, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryItemHolder) holder).tabTitleView.setText(categories.get(position).getName());
        int color = position == currentSelectedPosition ? selectedColor : unselectedColor;
        ((CategoryItemHolder) holder).tabTitleView.setTextColor(color);
        // The two choices are a drawable and a color resource id; setBackgroundResource accepts
        // either.
        int tabback = position == currentSelectedPosition ? R.drawable.selected_state : R.color.main_app_bg_color;
        ((CategoryItemHolder) holder).tabTitleView1.setBackgroundResource(tabback);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Unlike a tap, this updates only the highlight and never calls selectionListener.
     */
    public void setCurrentSelectedPosition(int currentSelectedPosition) {
        int prevSelectedPosition = this.currentSelectedPosition;
        this.currentSelectedPosition = currentSelectedPosition;
        // reset previous selection
        notifyItemChanged(prevSelectedPosition);
        // highlight current selection
        notifyItemChanged(this.currentSelectedPosition);
    }

    public void setSelectionListener(TabCategorySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface TabCategorySelectionListener {
        void onCategorySelected(TabCategoryModel selectedCategory, int selectedPosition);
    }
}
