package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveTmpModel;
import com.seltetra.new_theme_keyboard.adapter.TabTitlesAdapter;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.DividerItemDecoration;
import com.seltetra.new_theme_keyboard.view.NonSwipeableViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import java.util.ArrayList;

import app.ui.DiyTabAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    public static int crop_weight = 780;

    public int de_h = 1080;

    public ViewPager contentPager;
    public MagicIndicator magicIndicator;
    public ThemePagerAdapter pagerAdapter;

    public RecyclerView recyclerView;
    public WindowManager windowManager;
    public SharedPreferences.Editor edit1;
    public Display display;
    public DisplayMetrics metrics;

    public String folderName;

    public NonSwipeableViewPager nonSwipeableViewPager;
    public DiscreteScrollView discreteScrollView;

    public TextView show_diy_hint;
    public LayoutInflater layoutInflater;

    public TextView aKeyLabel;
    public TextView jKeyLabel;
    public TextView symbolKeyLabel;


    /**
     * Both tab icon arrays are indexed by tab position, so tabIcons and tabIconsPressed must keep
     * the same length and order, one entry per content page.
     */
    public int[] tabIcons = {
            R.drawable.tab_font,
            R.drawable.tab_sound,
    };
    public int[] tabIconsPressed = {
            R.drawable.tab_font_press,
            R.drawable.tab_sound_press,
    };


    public int menuColor;
    public boolean menuColorCheckSave;
    public boolean textShadow;
    public int textShadowValue;
    public int themePosition;
    public SharedPreferences prefs;
    public ImageView previewImage;
    public String fontPath;
    public String packName;
    public StaticThemeModel selectedTheme;
    public StaticThemeModel assetTheme;
    public ArrayList<StaticThemeModel> themeList;
    public String currentName;
    public String themeType;
    public boolean checkThemeEdit;
    public boolean fromDiyList;
    public boolean createNewTheme;


    /**
     * This ties the title carousel to the non-swipeable content pager. Position 1 turns off the
     * menu and text color flags in Data; every other position turns them on.
     */
    public void initMagicIndicator(ArrayList<CustomBgTitle> mCustomBgTitles) {
        discreteScrollView.setAdapter(new TabTitlesAdapter(mCustomBgTitles));
        discreteScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                TabTitlesAdapter.ViewHolder holder = (TabTitlesAdapter.ViewHolder) viewHolder;
                // The holder can be null while the carousel is still laying out, so the page
                // switch and text display wait for a bound holder.
                if (holder != null) {
                    nonSwipeableViewPager.setCurrentItem(adapterPosition, true);
                    Log.e("akki", "Position==" + adapterPosition);
                    if (adapterPosition == 1) {
                        Data.isMenuColor = false;
                        Data.isTextColor = false;
                    } else {
                        Data.isMenuColor = true;
                        Data.isTextColor = true;
                    }
                    holder.showText();
                    getDiy_bgsetting("font", adapterPosition);
                }
            }
        });
        discreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener() {
            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
                TabTitlesAdapter.ViewHolder holder = (TabTitlesAdapter.ViewHolder) currentHolder;
                TabTitlesAdapter.ViewHolder current = (TabTitlesAdapter.ViewHolder) newCurrent;

                // This keeps the shared Data flags in step with the page while the scroll is in
                // progress, not only when an item settles.
                if (currentPosition == 1) {
                    Data.isMenuColor = false;
                    Data.isTextColor = false;
                } else {
                    Data.isMenuColor = true;
                    Data.isTextColor = true;
                }

                nonSwipeableViewPager.setCurrentItem(currentPosition, true);

            }

            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                ((TabTitlesAdapter.ViewHolder) currentItemHolder).hideText();
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                TabTitlesAdapter.ViewHolder holder = (TabTitlesAdapter.ViewHolder) currentItemHolder;
            }
        });
    }


    public void initValue() {

        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit1 = prefs.edit();
        symbolKeyLabel.setText("?123");
        discreteScrollView.setItemTransitionTimeMillis(50);
        // reverseLayout is passed as true and then reset to false, so the list lays out left to
        // right.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        ((LinearLayoutManager) layoutManager).setReverseLayout(false);
        ((LinearLayoutManager) layoutManager).setStackFromEnd(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.HORIZONTAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        layoutInflater = getLayoutInflater();

        show_diy_hint.setText("  \" Hell \"  |  Hello  |  Help ");

        // The background and key name temp values are cleared on every open, before the launch
        // extras decide which theme values get loaded.
        setDiyPrefrenceString("bg_name_tmp", "");
        setDiyPrefrenceString("key_name_tmp", "");

        // If reading the extra fails, the screen treats the launch as not coming from the DIY
        // list.
        try {
            fromDiyList = getIntent().getBooleanExtra("fromDiyList", false);
        } catch (Exception e) {
            fromDiyList = false;
        }
        // When these extras are absent, the launch counts as editing a theme (thmeEdit) and as a
        // new theme (newtheme).
        checkThemeEdit = getIntent().getBooleanExtra("thmeEdit", true);
        createNewTheme = getIntent().getBooleanExtra("newtheme", true);

        Log.e("akki", "checkThemeEdit " + checkThemeEdit);

        themePosition = getIntent().getIntExtra("position", 0);
        themeList = (ArrayList) getIntent().getSerializableExtra("Arraylisttt");
        currentName = getIntent().getStringExtra("keyPath");
        Log.e("akki", "initValue: " + currentName);
        folderName = getIntent().getStringExtra("folderName");
        packName = getIntent().getStringExtra("packName");
        fontPath = getIntent().getStringExtra("fontPath");

        // The asset theme is read from MyThemeFragment.assetThemeData only when not opened from
        // the DIY list and the position is in range; otherwise assetTheme stays null and the asset
        // branch below skips its preference writes.
        if ((!fromDiyList) && (MyThemeFragment.assetThemeData.size() > 0) && (themePosition < MyThemeFragment.assetThemeData.size())) {
            assetTheme = MyThemeFragment.assetThemeData.get(themePosition);
        }

        if (checkThemeEdit) {
            themeType = getIntent().getStringExtra("fromTheme");
            Log.e("akki", "from theme " + themeType);
        } else {
            themeType = "new";
            Utils.transparentKeytmp = 1;
        }
        // Only an edit launch with a known "fromTheme" value seeds the temp preferences from an
        // existing theme; a null type falls through to the new-theme defaults in the last branch.
        if (checkThemeEdit && themeType != null) {
            if (themeType.equals("diy")) {

                menuColorCheckSave = getIntent().getBooleanExtra("menu_color_check_save", false);
                textShadow = getIntent().getBooleanExtra("text_shadow", false);

                menuColor = getIntent().getIntExtra("menu_color_final", 0);

                textShadowValue = getIntent().getIntExtra("text_shadow_value", 0);
                // The index comes from the "position" extra and the list from "Arraylisttt", so
                // both must describe the same list or this get throws or picks the wrong theme.
                selectedTheme = themeList.get(themePosition);

                edit1.putInt("sound_pos", selectedTheme.selectedSountID);
                edit1.commit();

                edit1.putInt("effect_pos_tmp", selectedTheme.effect_pos);
                edit1.commit();

                edit1.putBoolean("effect_on_tmp", selectedTheme.effect_on);
                edit1.commit();

                setDiyPrefrenceString("effect_path_tmp", selectedTheme.effect_path);

                edit1.putBoolean("menu_color_check", selectedTheme.menu_color_check_save);
                edit1.commit();

                edit1.putInt("suggestion_size", selectedTheme.suggestiontextsize);
                edit1.commit();

                Log.e("akki", "popup_key== " + selectedTheme.prevEnable);

                // A theme without a font path throws here, and "Default" is stored instead;
                // otherwise the common file and font directory prefix is stripped so only the
                // relative font name is kept.
                try {
                    // As an example, if the full path is the shared prefix followed by "a.ttf",
                    // only "a.ttf" is stored.
                    setDiyPrefrenceString("font_path_tmp", selectedTheme.fontPath.replace(Data.file_path + Data.font_file_path, ""));
                } catch (Exception e) {
                    setDiyPrefrenceString("font_path_tmp", "Default");
                }

                edit1.putBoolean("prevEnable", selectedTheme.prevEnable);
                edit1.commit();

                setTransparncy(selectedTheme.KeyTrans);

                edit1.putInt("keyboardfonttext_size_tmp", selectedTheme.textsize);
                edit1.commit();

                // Assuming the stored shadow value and the shadow progress bar differ by a factor
                // of 30, a saved value of 2 gives a progress of 60.
                edit1.putInt("shadow_progress", selectedTheme.text_shadow_value * 30);
                edit1.commit();
                // This temp model holds the values being edited, and it is built from the selected
                // saved theme so that later edits start from that theme's settings.
                Utils.themeSaveTmpModel = new ThemeSaveTmpModel(DiyActivity.this, selectedTheme.name, selectedTheme.itemPath, "", selectedTheme.textColor,
                        selectedTheme.hintColor, selectedTheme.fontPath, selectedTheme.isPreviewColorChange, selectedTheme.menu_color_check_save, selectedTheme.text_shadow, selectedTheme.effect_on,
                        selectedTheme.prevEnable, selectedTheme.live_preview_color, selectedTheme.menu_color_final, selectedTheme.KeyTrans, selectedTheme.selectedSountID,
                        selectedTheme.effect_pos, selectedTheme.suggestiontextsize, selectedTheme.textsize,
                        selectedTheme.text_shadow_value, selectedTheme.keyboard_gif_bigPreview, selectedTheme.keyboard_gif_smallPreview, selectedTheme.gif_bg_image, selectedTheme.effect_path, selectedTheme.keyboardHeight);

                setKey_size(selectedTheme.textsize);

                try {
                    setDiyHintColor(selectedTheme.hintColor);
                } catch (Exception e) {

                }


                if (textShadow) {
                    showDiyTextShadow(textShadowValue);
                }
                if (menuColorCheckSave) {
                    setMenu_Color(menuColor);
                }
            } else {


                // If assetTheme is null, reading KeyTrans throws, which is caught here so the
                // screen still opens; the null check that follows guards the rest of the asset
                // setup.
                try {
                    setTransparncy(assetTheme.KeyTrans);
                } catch (Exception e) {

                }


                if (assetTheme != null) {


                    edit1.putInt("sound_pos", assetTheme.selectedSountID);
                    edit1.commit();

                    edit1.putInt("effect_pos_tmp", assetTheme.effect_pos);
                    edit1.commit();

                    setDiyPrefrenceString("effect_path_tmp", assetTheme.effect_path);

                    edit1.putBoolean("effect_on_tmp", assetTheme.effect_on);
                    edit1.commit();

                    edit1.putBoolean("menu_color_check", assetTheme.menu_color_check_save);
                    edit1.commit();

                    edit1.putInt("keyboardfonttext_size_tmp", 15);
                    edit1.commit();

                    edit1.putInt("shadow_progress", 0);
                    edit1.commit();

                    edit1.putInt("suggestion_size", 50);
                    edit1.commit();


                    // Unlike the DIY branch, this replace is not wrapped in a try, so an asset
                    // theme with no font path throws here.
                    setDiyPrefrenceString("font_path_tmp", assetTheme.fontPath.replace(Data.file_path + Data.font_file_path, ""));
                    Log.e("akki", "itemPath0-0 " + assetTheme.itemPath);


                    Utils.themeSaveTmpModel = new ThemeSaveTmpModel(DiyActivity.this, assetTheme.name, assetTheme.itemPath, assetTheme.packName, assetTheme.textColor,
                            assetTheme.hintColor, assetTheme.fontPath, assetTheme.isPreviewColorChange, assetTheme.menu_color_check_save, assetTheme.text_shadow, assetTheme.effect_on,
                            assetTheme.prevEnable, assetTheme.live_preview_color, assetTheme.menu_color_final, assetTheme.KeyTrans, assetTheme.selectedSountID,
                            assetTheme.effect_pos, assetTheme.suggestiontextsize, assetTheme.textsize,
                            assetTheme.text_shadow_value, assetTheme.keyboard_gif_bigPreview, assetTheme.keyboard_gif_smallPreview, assetTheme.gif_bg_image,
                            assetTheme.effect_path, assetTheme.keyboardHeight);

                    // Asset themes always start at key size 14 and preset sizes (font 15,
                    // suggestion 50, shadow 0), whatever the asset defines.
                    setKey_size(14);

                }
            }
        } else {
            Log.e("akki", "dffffffffffffffffffffffffffffffs ");


            // A new theme starts from an empty model and a full set of default preference values,
            // so nothing is left over from an earlier editing session.
            Utils.themeSaveTmpModel = new ThemeSaveTmpModel();

            setTransparncy(255f);

            setKey_size(14);

            setDiyHintColor(-1);
            // A value of 255 here marks a fully opaque key, matching setTransparncy(255f) above; a
            // non-edit launch sets this to 1 first, before these defaults.
            Utils.transparentKeytmp = 255;

            PreferenceManager.saveData(this, "font_pos", 0);
            PreferenceManager.saveData(this, "gif_name_tmp", "");
            PreferenceManager.saveData(this, "bg_bitmap_tmp", Data.Diy_Default_Bg_Path);
            PreferenceManager.saveData(this, "ColorCode", -1);
            PreferenceManager.saveData(this, "preview_color", -1);
            PreferenceManager.saveData(this, "font_path_tmp", "Default");
            PreferenceManager.saveData(this, "preview_color_change", false);
            PreferenceManager.saveData(this, "menu_color_check", false);
            PreferenceManager.saveData(this, "text_shadow", false);
            edit1.putBoolean("effect_on_tmp", false);
            edit1.commit();
            PreferenceManager.saveData(this, "live_preview_color_tmp", -1);
            PreferenceManager.saveData(this, "menu_color_final_tmp", -1);
            PreferenceManager.saveData(this, "sound_pos", 0);
            PreferenceManager.saveData(this, "effect_pos_tmp", 0);
            PreferenceManager.saveData(this, "suggestion_size", getDiyPrefrenceInt("suggetiontextsize", 10));
            PreferenceManager.saveData(this, "key_size", 14);
            PreferenceManager.saveData(this, "text_shadow_value_tmp", 0f);
            PreferenceManager.saveData(this, "keyboard_gif_bigPreview", "");
            PreferenceManager.saveData(this, "gif_bg_image", "");
            PreferenceManager.saveData(this, "effect_path_tmp", "");
            PreferenceManager.saveData(this, "height_tmp", Utils.DynamicKeyboardHeight);
            PreferenceManager.saveData(this, "sugg_first", true);
            PreferenceManager.saveData(this, "colorBarTextPosition", 15);
            PreferenceManager.saveData(this, "colorBarHintPosition", 15);
            PreferenceManager.saveData(this, "colorBarMenuPosition", 15);
            PreferenceManager.saveData(this, "colorBarBgPosition", 15);
            PreferenceManager.saveData(this, "height_progress", getDiyPrefrenceInt("progressDefault", 50));
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "blur_progress", 0);
            PreferenceManager.saveData(this, "blur_progress_per", 0);
            PreferenceManager.saveData(this, "key_size_per", 15);
            // Repeats the keyboardfonttext_size_tmp and shadow_progress writes already made above,
            // with the same values.
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "bg_select", false);
            PreferenceManager.saveData(this, "gif_select", false);
            PreferenceManager.saveData(this, "soundProgress", 10.0F);
            PreferenceManager.saveData(this, "height", Utils.KeyboardHeight);
        }

        // The sound is loaded after the branches above have written "sound_pos"; the fallback of 1
        // is used only if no branch stored a value.
        loadSound(this, getDiyPrefrenceInt("sound_pos", 1));

        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Crop width and height are taken from the actual display, replacing the 780 and 1080
        // starting values. crop_weight is static, so it is shared by every instance.
        crop_weight = metrics.widthPixels;
        de_h = metrics.heightPixels;

        pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        contentPager.setOnPageChangeListener(this);
        // The tab adapter takes titles, icons and subtitles as parallel arrays, so all four must
        // have one entry per pager page.
        int[] text = tabTitles;
        int[] drawableNormal = tabIcons;
        int[] subText = tabSubTitles;
        int[] drawablePressed = tabIconsPressed;
        magicIndicator = (MagicIndicator) findViewById(R.id.tabHost);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(.25f);
        DiyTabAdapter adapter = new DiyTabAdapter(this, drawableNormal, text, drawablePressed, subText);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selected tab in sync with contentPager swipes and page
        // selection.
        ViewPagerHelper.bind(magicIndicator, contentPager);
        Utils.dp2px(getResources(), 65f);
    }


}
