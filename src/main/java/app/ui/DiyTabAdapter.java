/*
 * Builds the icon-only tab strip for DiyActivity's content pager. activity.checkThemeEdit picks
 * the icon set: the theme arrays when true, the fallback arrays otherwise, each with a normal and
 * a selected variant indexed by tab position. Each tab swaps between its normal and selected icon
 * as the navigator reports selection changes, and tapping a tab moves contentPager to that tab.
 * The indicator line has zero height and a fully transparent colour, so selection shows only
 * through the icons.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 自定义标签页指示器适配器，用于管理顶部标签的显示和交互
 */
public class DiyTabAdapter extends CommonNavigatorAdapter {

    public final DiyActivity activity;
    /**
     * Normal icons used while checkThemeEdit is true; its length is the tab count in that mode.
     */
    public final int[] themeIcons;
    public final int[] fallbackIcons;
    /**
     * Read with the same index as themeIcons, so it must be at least as long.
     */
    public final int[] selectedThemeIcons;
    /**
     * Read with the same index as fallbackIcons, so it must be at least as long.
     */
    public final int[] selectedFallbackIcons;

    public DiyTabAdapter(DiyActivity activity, int[] themeIcons, int[] fallbackIcons, int[] selectedThemeIcons, int[] selectedFallbackIcons) {
        this.activity = activity;
        this.themeIcons = themeIcons;
        this.fallbackIcons = fallbackIcons;
        this.selectedThemeIcons = selectedThemeIcons;
        this.selectedFallbackIcons = selectedFallbackIcons;
    }

    @Override
    public int getCount() {
        // The flag is read on every call, and the selection listeners read it again at each
        // change, so flipping it affects later calls.
        if (activity.checkThemeEdit) {
            // A null array yields zero tabs instead of a NullPointerException.
            return themeIcons == null ? 0 : themeIcons.length;
        } else {
            return fallbackIcons == null ? 0 : fallbackIcons.length;
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setLineHeight(UIUtil.dip2px(context, 0));
        indicator.setColors(Color.parseColor("#00000000"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // Inflated with a null parent, so the inflater applies no layout params from the XML root.
        View customLayoutView = LayoutInflater.from(context).inflate(R.layout.layout_diy_view_pager, null);
        final AppCompatImageView titleImage = customLayoutView.findViewById(R.id.title_img);

        if (activity.checkThemeEdit) {
            // Theme icons are set by resource ID, while fallback icons go through
            // AppCompatResources, which can resolve vector drawables on older platforms.
            titleImage.setImageResource(themeIcons[index]);
        } else {
            titleImage.setImageDrawable(AppCompatResources.getDrawable(context, fallbackIcons[index]));
        }

        titleView.setContentView(customLayoutView);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int i, int i2) {
                if (activity.checkThemeEdit) {
                    titleImage.setImageResource(selectedThemeIcons[i]);
                } else {
                    titleImage.setImageResource(selectedFallbackIcons[i]);
                }
            }

            @Override
            public void onDeselected(int i, int i2) {
                if (activity.checkThemeEdit) {
                    titleImage.setImageResource(themeIcons[i]);
                } else {
                    titleImage.setImageResource(fallbackIcons[i]);
                }
            }

            @Override
            public void onEnter(int i, int i2, float v, boolean b) {

            }

            @Override
            public void onLeave(int i, int i2, float v, boolean b) {

            }
        });

        // 5 dp of horizontal padding per side, converted to pixels for the screen density.
        int padding = UIUtil.dip2px(context, 5);
        titleView.setPadding(padding, 0, padding, 0);
        // The lambda captures this tab's index, so each tab jumps the pager to its own page.
        titleView.setOnClickListener(view -> {
            activity.contentPager.setCurrentItem(index);
        });
        return titleView;
    }
}
