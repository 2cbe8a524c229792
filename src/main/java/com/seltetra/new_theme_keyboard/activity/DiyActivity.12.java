package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgClass;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.adapter.DiyBgThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyEffectThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyFontThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiyKeyThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.DiySoundThemeAdpter;
import com.seltetra.new_theme_keyboard.adapter.StickerSubDataAdapter;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import com.seltetra.new_theme_keyboard.view.NonSwipeableViewPager;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    public ImageView previewImage;
    public ImageView previewImage2;
    public MovableFloatingActionButton editFab;
    public MovableFloatingActionButton previewFab;
    public StickerSubDataAdapter stickerAdapter;
    public int currentIndex;
    public RelativeLayout diyPanelLayout;
    public RelativeLayout previewLayout;
    public NonSwipeableViewPager nonSwipeableViewPager;
    public LayoutInflater layoutInflater;
    public LinearLayout diySettingLayout;
    public  DiyBgThemeAdpter bgAdapter;
    public RelativeLayout bottomBar;
    public DiyFontThemeAdpter fontAdapter;
    public DiyKeyThemeAdpter keyThemeAdapter;
    public DiySoundThemeAdpter soundAdapter;
    public Bitmap bitmapBlur;
    public DiyActivity act;
    public DiyEffectThemeAdpter effectAdapter;
    public SharedPreferences.Editor edit1;

    public ImageView menuIcon, gifPreview, settingIcon, voiceIcon, closeButton, emojiButton, artButton, gifButton,
            volumeIcon, userIcon;
    public ImageView cKeyButton, bgImage,  decorIconP0, clipboardKeyImage, keyboardBackgroundView, enterKeyImage, aKeyButton, decorIconL, decorIconK;
    public ImageView commaKeyButton, backKeyImage, bKeyButton, decorIconT0, decorIconT1, decorIconB1, decorIconQ1, decorIconX,  iconView3, iconView0;
    public ImageView decorIconX0, decorIconN1, decorIconW0, cursorKeyImage, decorIconR0, dotKeyImage, deleteImageAlt, commaKeyImage, spaceKeyImage;
    public ImageView decorIconV, capsKeyImage, decorIconV0, decorIconVa, clipboardIconPreview;

    /**
     * Shows the chosen background bitmap in the preview, resets the GIF and preview-colour flags,
     * and keeps the bitmap in bitmapBlur. A null bitmap falls back to Utils.defaultBgColor.
     */
    public void setKeyboardBackgrounds(Bitmap bitmap) {
        // Reopens the editing preview when it was hidden by setVisibility(). Unlike the other
        // setters, this one always shows diySettingLayout and ignores Data.fragSettingvisible.
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);
            diySettingLayout.setVisibility(View.VISIBLE);

        }
        edit1.putBoolean("preview_color_change", false);
        edit1.commit();
        edit1.putBoolean("gif_select", false);
        edit1.commit();

        Log.e("akki", "setKeyboardBackgrounds==");
        // Clears any tint and background left on the preview image by an earlier colour or GIF
        // selection, so the new bitmap is drawn unaltered.
        previewImage2.setColorFilter(null);
        try {
            previewImage2.setBackground(null);
        } catch (Exception e) {
        }
        if (bitmap != null) {
            try {
                // The bitmap is set after a 100 ms delay on the main looper, so this call returns
                // before the image changes. The catch below only covers posting the runnable. A
                // failure inside run() happens later and does not reach the fallback colour.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        previewImage2.setImageBitmap(bitmap);
                    }
                }, 100);
                Log.e("akki", "bg_temp==" + bitmap);
            } catch (Exception | OutOfMemoryError e2) {
                previewImage2.setBackgroundColor(Utils.defaultBgColor);
            }
        } else {
            previewImage2.setBackgroundColor(Utils.defaultBgColor);
        }

        // Stored even when null, so bitmapBlur always holds the last value passed here.
        bitmapBlur = bitmap;

    }

    /**
     * Applies a key text colour to the preview, the temporary theme model and the saved
     * preferences. The same int goes to all three, so they stay in step.
     */
    public void setKeyboardTextColor(int textColor) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);

            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }
        // currentIndex holds the colour value itself, not a list position, so applyTextColor and
        // the saved "ColorCode" get the raw colour int.
        this.currentIndex = textColor;
        Utils.themeSaveTmpModel.textColor = textColor;
        applyTextColor(this.currentIndex);

        int colorCode = this.currentIndex;
        this.edit1.putInt("ColorCode", colorCode);
        this.edit1.commit();
        // "color_select" is only ever set to true here. Once a text colour is picked, this method
        // never clears it.
        this.edit1.putBoolean("color_select", true);
        this.edit1.commit();

    }

    /**
     * Tints the ten top-bar icons with menu_color_final and records the colour both in preferences
     * ("menu_color_final_tmp") and in Utils.themeSaveTmpModel. Unlike the other setters, it does
     * not touch preview visibility.
     */
    public void setMenu_Color(int menu_color_final) {
        Log.e("akki", "setMenu_Color==");
        this.edit1.putBoolean("menu_color_check", true);
        this.edit1.putInt("menu_color_final_tmp", menu_color_final);
        this.edit1.commit();

        Utils.themeSaveTmpModel.menu_color_check_save = true;
        Utils.themeSaveTmpModel.menu_color_final = menu_color_final;

        // The icon images are reset before tinting, so the SRC_IN filter below is applied to these
        // drawables and not to whatever image was shown before.
        this.menuIcon.setImageResource(R.drawable.ic_menu11);
        this.gifPreview.setImageResource(R.drawable.ic_theme11);
        this.settingIcon.setImageResource(R.drawable.ic_setting11);
        this.voiceIcon.setImageResource(R.drawable.ic_voice11);
        this.closeButton.setImageResource(R.drawable.ic_keyboard11);
        this.emojiButton.setImageResource(R.drawable.ic_emoji11);
        this.artButton.setImageResource(R.drawable.ic_art11);
        this.gifButton.setImageResource(R.drawable.ic_glf11);
        this.volumeIcon.setImageResource(R.drawable.ic_volume11);
        this.userIcon.setImageResource(R.drawable.ic_user11);


        // SRC_IN keeps only each icon's shape and paints it fully in menu_color_final. The icon's
        // own colours are replaced, not blended.
        this.menuIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.gifPreview.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.settingIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.voiceIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.closeButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.emojiButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.artButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.gifButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.volumeIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
        this.userIcon.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));

    }


    /**
     * Reopens the preview when hidden, then hands the typeface to TextTypeFace. Whether
     * diySettingLayout is shown follows Data.fragSettingvisible.
     */
    public void setOfflinFont(Typeface typeface) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);

            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }

        TextTypeFace(typeface);
    }

    /**
     * DIY_TRANS is a percentage, divided by 100 into a View alpha. For example, 75 gives 0.75 and
     * 100 gives 1.0 (opaque). Values outside 0..100 give alphas outside 0..1.
     */
    public void setTransparncy(float DIY_TRANS) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            this.diyPanelLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            previewFab.setVisibility(View.GONE);

            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }

        // This is float division because DIY_TRANS is a float, so 50 gives 0.5 and not 0.
        float transValue = DIY_TRANS / 100;
        Log.e("akki", "DIy_trans--" + transValue);

        // The same alpha goes to every listed key and decoration view. Any new preview view needs
        // to be added here, or it keeps its old opacity.
        decorIconP0.setAlpha(transValue);
        decorIconQ1.setAlpha(transValue);
        decorIconK.setAlpha(transValue);
        keyboardBackgroundView.setAlpha(transValue);
        decorIconB1.setAlpha(transValue);
        decorIconT1.setAlpha(transValue);
        decorIconL.setAlpha(transValue);
        clipboardKeyImage.setAlpha(transValue);
        enterKeyImage.setAlpha(transValue);
        iconView3.setAlpha(transValue);
        aKeyButton.setAlpha(transValue);
        decorIconT0.setAlpha(transValue);
        bgImage.setAlpha(transValue);
        commaKeyButton.setAlpha(transValue);
        decorIconV.setAlpha(transValue);
        decorIconX.setAlpha(transValue);
        decorIconR0.setAlpha(transValue);
        cursorKeyImage.setAlpha(transValue);
        decorIconV0.setAlpha(transValue);
        capsKeyImage.setAlpha(transValue);
        clipboardIconPreview.setAlpha(transValue);
        cKeyButton.setAlpha(transValue);
        decorIconN1.setAlpha(transValue);
        bKeyButton.setAlpha(transValue);
        iconView0.setAlpha(transValue);
        decorIconW0.setAlpha(transValue);
        decorIconX0.setAlpha(transValue);
        deleteImageAlt.setAlpha(transValue);
        spaceKeyImage.setAlpha(transValue);
        commaKeyImage.setAlpha(transValue);
        dotKeyImage.setAlpha(transValue);
        backKeyImage.setAlpha(transValue);
        decorIconVa.setAlpha(transValue);
    }


    /**
     * Switches back from editing to the plain view: hides the preview and settings, and shows the
     * preview button and bottom bar. diyPanelLayout is made INVISIBLE rather than GONE, so it
     * still takes up layout space.
     */
    public void setVisibility() {
        this.previewLayout.setVisibility(View.GONE);
        previewFab.setVisibility(View.VISIBLE);
        this.diyPanelLayout.setVisibility(View.INVISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
        diySettingLayout.setVisibility(View.GONE);

    }

    /**
     * Builds one settings page per title in model and installs them in the view pager. The branch
     * depends only on model.get(0).getFrom(), so an empty list throws, and all entries are treated
     * as the first one's type.
     */
    public void settitle_Bg(ArrayList<CustomBgTitle> model) {
        // A new StickerSubDataAdapter is created on every call, so pages from an earlier call are
        // dropped rather than appended.
        ArrayList<CustomBgClass> title_child = new ArrayList();
        this.stickerAdapter = new StickerSubDataAdapter();
        // "bg" and "effect" are substring checks, while "from_key", "from_font" and "from_sound"
        // must match exactly. Checks run in order, so a value containing "bg" takes the first
        // branch even if it also contains another keyword.
        if (model.get(0).getFrom().contains("bg")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", i));
                // "blur" is offered only when no GIF is selected. The GIF case gets three options,
                // text_color, menu_color and bg_color, instead of four.
                if (!Data.diyGfSelected) {
                    title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", i));
                    title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", i));
                } else {
                    title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", i));
                }

                // Each page is inflated with a null parent, so it starts detached and can be added
                // to the adapter. The getParent() check below only matters if a view comes back
                // already attached.
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                // bgAdapter is replaced on each pass of the loop, so after the loop the field
                // refers only to the last page's adapter. The same holds for the key, font, sound
                // and effect adapters in the branches below.
                this.bgAdapter = new DiyBgThemeAdpter(act, title_child, false);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.bgAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                // The page is added at position i, so pager page order matches the order of titles
                // in model.
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                // The adapter is set again on every loop pass. The pager ends up showing the full
                // set of pages only after the last pass.
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            // Called once after all pages exist, so the indicator can pair each title in model
            // with its page.
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().contains("from_gif")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.bgAdapter = new DiyBgThemeAdpter(act, title_child, false);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.bgAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);

        } else if (model.get(0).getFrom().equals("from_key")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_trans", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_height", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.keyThemeAdapter = new DiyKeyThemeAdpter(act, title_child);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.keyThemeAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().equals("from_font")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_size", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_shaddow", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_color", i));
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_size", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.fontAdapter = new DiyFontThemeAdpter(act, title_child);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.fontAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().equals("from_sound")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_volume", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.soundAdapter = new DiySoundThemeAdpter(act, title_child);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.soundAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        } else if (model.get(0).getFrom().contains("effect")) {
            for (int i = 0; i < model.size(); i++) {
                title_child = new ArrayList();
                title_child.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_popup", i));
                RelativeLayout clip_gride = (RelativeLayout) this.layoutInflater.inflate(R.layout.diy_setting_gridview, null);
                this.effectAdapter = new DiyEffectThemeAdpter(act, title_child, false);
                ((GridView) clip_gride.findViewById(R.id.setting)).setAdapter(this.effectAdapter);
                if (clip_gride.getParent() != null) {
                    ((ViewGroup) clip_gride.getParent()).removeView(clip_gride);
                }
                this.stickerAdapter.addView(clip_gride, i);
                this.stickerAdapter.notifyDataSetChanged();
                this.nonSwipeableViewPager.setAdapter(this.stickerAdapter);
            }
            initMagicIndicator(model);
        }
    }


}
