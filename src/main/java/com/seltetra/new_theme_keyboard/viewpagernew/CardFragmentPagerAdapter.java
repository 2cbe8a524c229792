/*
 * Feeds a ViewPager with one card fragment per entry of a theme list, each fragment identified
 * only by its index. The adapter's list sets the page count, while each card reads its theme from
 * the static MyThemeFragment.assetThemeData, so both must hold the same entries in the same order.
 * ShadowTransformer reads the base elevation kept here while the pages scroll. Tapping a card
 * builds an intent that opens that theme for editing in DiyActivity.
 */
package com.seltetra.new_theme_keyboard.viewpagernew;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;

import java.util.ArrayList;

/**
 * One card per theme of MyThemeFragment's top pager (bundled, downloaded and add-on themes).
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The elevation of the card in the centre; ShadowTransformer lowers it for the cards beside it.
     */
    public float baseElevation;
    public ArrayList<StaticThemeModel> themes;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, ArrayList<StaticThemeModel> themes) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current card reaches the resumed
        // state and the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.baseElevation = baseElevation;
        this.themes = themes;
    }

    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public int getCount() {
        // themes must not be null; its size is read every time the pager asks for the count, so
        // the pager needs notifyDataSetChanged to show changes to the list.
        return themes.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on every call; FragmentStatePagerAdapter saves and restores the
        // fragments itself, so only the index goes into the arguments that survive recreation.
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the theme at its position in MyThemeFragment.assetThemeData (only the position is kept,
     * so a restored card reads the current list); a tap opens that theme in DiyActivity.
     */
    public static class CardFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_card_theme, container, false);
            final int position = requireArguments().getInt("position");
            // An index past the end of the static list, for example after that list shrank, yields
            // the bare card layout with no image, no name and no click listener.
            if (position >= MyThemeFragment.assetThemeData.size()) {
                return view;
            }
            final StaticThemeModel theme = MyThemeFragment.assetThemeData.get(position);
            ImageView image = view.findViewById(R.id.card_theme_image);
            ((TextView) view.findViewById(R.id.card_theme_name)).setText(theme.name);
            // Add-on themes are other installed packages with no preview path: their icon stands in.
            String preview = !TextUtils.isEmpty(theme.bgPath) ? theme.bgPath : theme.itemPath;
            if (!TextUtils.isEmpty(preview)) {
                // Glide loads the path asynchronously into the image view, bound to the hosting
                // activity.
                Glide.with(getActivity()).load(preview).into(image);
            } else {
                try {
                    image.setImageDrawable(requireContext().getPackageManager().getApplicationIcon(theme.packName));
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that is no longer installed leaves the card without an image
                    // instead of failing.
                    image.setImageDrawable(null);
                }
            }
            view.findViewById(R.id.card_theme_view).setOnClickListener(v -> {
                // DiyActivity calls a downloaded theme folder "sdcard".
                String type = "template".equals(theme.from) ? "sdcard" : theme.from;
                Intent intent = new Intent(getActivity(), DiyActivity.class);
                // Extra keys have to match the receiving activity's reads exactly, including the
                // spelling thmeEdit; this sets edit to true and both newtheme and fromDiyList to
                // false.
                intent.putExtra("thmeEdit", true);
                intent.putExtra("newtheme", false);
                intent.putExtra("fromDiyList", false);
                // The position is the card's index, so it refers to MyThemeFragment.assetThemeData
                // rather than to the adapter's own list.
                intent.putExtra("position", position);
                intent.putExtra("fromTheme", type);
                // A downloaded theme keeps its key images at the top of its folder.
                intent.putExtra("keyPath", "sdcard".equals(type) ? theme.folderName : theme.keyPath);
                intent.putExtra("folderName", theme.folderName);
                intent.putExtra("packName", theme.packName);
                // DiyActivity takes an online or sdcard theme's package from the fontPath extra.
                intent.putExtra("fontPath", "static".equals(type) ? theme.fontPath : theme.packName);
                startActivity(intent);
            });
            return view;
        }
    }
}
