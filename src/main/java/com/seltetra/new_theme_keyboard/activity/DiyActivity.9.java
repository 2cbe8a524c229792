package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.guardanis.imageloader.ImageRequest;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Helper.Blurry;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveTmpModel;
import com.seltetra.new_theme_keyboard.adapter.DiyKeyThemeAdpter;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import java.io.File;

/**
 * The "WrongConstant" suppression covers the raw 0 and 8 passed to setVisibility.
 */
@SuppressLint({"WrongConstant"})
public class DiyActivity extends FragmentActivity implements  View.OnTouchListener, ViewPager.OnPageChangeListener {

    public String themeType;
    public boolean checkThemeEdit;
    public Bitmap bitmapBlur;
    public ImageView aKeyButton, bKeyButton, cKeyButton, artButton, gifButton, emojiButton, iconView0, clipboardIconPreview, decorIconL, decorIconV, decorIconV0, decorIconVa, decorIconW0,
            decorIconX, decorIconX0, decorIconT0, decorIconT1, decorIconK, decorIconP0, decorIconQ0, decorIconQ1, decorIconB1, decorIconN1, decorIconR0, decorIconZ0, iconViewY, iconView3,
            previewImage, previewImage2, commaKeyButton, cursorKeyImage,
            backKeyImage, iconViewY0, gifPreview, iconViewM,
            iconViewL2, iconViewK0, enterKeyImage, bgImage, clipboardKeyImage, keyboardBackgroundView, closeButton, capsKeyImage,
            dotKeyImage,commaKeyImage;
    public RelativeLayout previewLayout, containerS, diyPanelLayout, bottomBar;
    public LinearLayout diySettingLayout;
    public int currentIndex;
    public SharedPreferences.Editor edit1;
    public TextView show_diy_hint,commaKeyLabel,aKeyLabel;
    public Typeface fontstyle;


    public DiyKeyThemeAdpter keyThemeAdapter;
    public MovableFloatingActionButton floatingButtonA;
    public MovableFloatingActionButton editFab;


    // Pushes the theme bitmaps into the preview. The first bitmap is shared by all the plain key
    // and decor views, bitmap12 by the dot and comma keys, and bitmap13 by four views. A null
    // bitmap2 or bitmap3 hides its view. A null bitmap2 also shows iconViewM in its place.
    public void setBitmap(Bitmap bitmap, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4, Bitmap bitmap5, Bitmap bitmap6, Bitmap bitmap7, Bitmap bitmap8, Bitmap bitmap9, Bitmap bitmap10, Bitmap bitmap11, Bitmap bitmap12, Bitmap bitmap13, Bitmap bitmap14) {
        decorIconP0.setImageBitmap(bitmap);
        decorIconQ1.setImageBitmap(bitmap);

        decorIconK.setImageBitmap(bitmap);
        decorIconQ0.setImageBitmap(bitmap);
        decorIconB1.setImageBitmap(bitmap);
        decorIconT1.setImageBitmap(bitmap);
        decorIconL.setImageBitmap(bitmap);
        clipboardKeyImage.setImageBitmap(bitmap);
        enterKeyImage.setImageBitmap(bitmap);
        iconView3.setImageBitmap(bitmap);
        aKeyButton.setImageBitmap(bitmap);
        decorIconT0.setImageBitmap(bitmap);
        bgImage.setImageBitmap(bitmap);
        commaKeyImage.setImageBitmap(bitmap);

        decorIconV.setImageBitmap(bitmap);
        decorIconX.setImageBitmap(bitmap);

        decorIconR0.setImageBitmap(bitmap);
        cursorKeyImage.setImageBitmap(bitmap);

        decorIconV0.setImageBitmap(bitmap);
        capsKeyImage.setImageBitmap(bitmap);
        clipboardIconPreview.setImageBitmap(bitmap);
        cKeyButton.setImageBitmap(bitmap);
        bKeyButton.setImageBitmap(bitmap);
        iconView0.setImageBitmap(bitmap);
        decorIconW0.setImageBitmap(bitmap);
        decorIconN1.setImageBitmap(bitmap);


        iconViewY.setImageBitmap(bitmap1);

        // The gif preview and iconViewM are mutually exclusive: exactly one of them is visible
        // after this block.
        if (bitmap2 != null) {
            try {
                gifPreview.setImageBitmap(bitmap2);
                gifPreview.setVisibility(View.VISIBLE);
                iconViewM.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        } else {
            gifPreview.setVisibility(View.GONE);
            iconViewM.setVisibility(View.VISIBLE);
        }

        if (bitmap3 != null) {
            try {
                iconViewL2.setImageBitmap(bitmap3);
                iconViewL2.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        } else {
            iconViewL2.setVisibility(View.GONE);
        }

        // The voice icon falls back to R.drawable.voice both when bitmap4 is null and when setting
        // it throws.
        if (bitmap4 != null) {
            try {
                iconViewK0.setImageBitmap(bitmap4);
            } catch (Exception ignored) {
                iconViewK0.setImageResource(R.drawable.voice);
            }
        } else {
            iconViewK0.setImageResource(R.drawable.voice);
        }

        iconViewM.setImageBitmap(bitmap6);
        gifButton.setImageBitmap(bitmap7);
        emojiButton.setImageBitmap(bitmap8);
        artButton.setImageBitmap(bitmap9);
        iconViewY0.setImageBitmap(bitmap10);
        closeButton.setImageBitmap(bitmap11);
        dotKeyImage.setImageBitmap(bitmap12);
        commaKeyButton.setImageBitmap(bitmap12);

        previewImage2.setImageBitmap(bitmap13);
        backKeyImage.setImageBitmap(bitmap13);
        decorIconVa.setImageBitmap(bitmap13);
        decorIconX0.setImageBitmap(bitmap13);
        decorIconZ0.setImageBitmap(bitmap14);

    }

    // Saves the theme being built. When an existing theme is being edited (checkThemeEdit), the
    // values come from Utils.themeSaveTmpModel. Otherwise they are read from the "_tmp" and DIY
    // preference keys. Each failure is logged and swallowed, so callers get no signal that the
    // save did not happen.
    public void saveChanges(String str) {
        Log.e("akki", "2 themeName " + str);
        try {
            // This flag is set before anything else, so it stays true even if a later step throws.
            Data.isMyThemeRefreshNeeded = true;
            if (this.checkThemeEdit) {
                Log.e("akki", "itemPath== " + Utils.themeSaveTmpModel.bgPath);
                // A static theme always saves its background as keyboard_image.png in the app
                // files dir, replacing whatever path the temp model held.
                if (this.themeType.equals("static")) {
                    Utils.themeSaveTmpModel.bgPath = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
                }
                Log.e("akki", "effect_on_tmp== " + PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                Log.e("akki", "sound_pos " + PreferenceManager.getIntData(this, "sound_pos", 0));
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                // Sound is enabled exactly when sound_pos is nonzero. Position 0 means no sound.
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                String themeName, bgPath, packName, fontPath;
                int textColor, hintColor, live_preview_color, menu_color_final, KeyTransparency_value, selectedSountID, effect_pos, suggestion_size, text_shadow_value, text_size;

                boolean isPreviewColorChange, menu_color_check_save, text_shadow, effect_on, prevEnable;
                String keyboard_gif_bigPreview, keyboard_gif_smallPreview;

                themeName = Utils.themeSaveTmpModel.getThemeName();
                ThemeSaveTmpModel themeSaveTmpModel = Utils.themeSaveTmpModel;
                bgPath = themeSaveTmpModel.bgPath;
                packName = themeSaveTmpModel.packName;
                textColor = themeSaveTmpModel.textColor;
                hintColor = themeSaveTmpModel.hintColor;
                fontPath = themeSaveTmpModel.fontPath;
                isPreviewColorChange = themeSaveTmpModel.isPreviewColorChange;
                menu_color_check_save = themeSaveTmpModel.menu_color_check_save;
                text_shadow = themeSaveTmpModel.text_shadow;
                effect_on = themeSaveTmpModel.effect_on;
                prevEnable = themeSaveTmpModel.prevEnable;
                live_preview_color = themeSaveTmpModel.live_preview_color;
                menu_color_final = themeSaveTmpModel.menu_color_final;
                KeyTransparency_value = themeSaveTmpModel.KeyTrans;
                selectedSountID = themeSaveTmpModel.selectedSountID;
                effect_pos = themeSaveTmpModel.effect_pos;
                suggestion_size = themeSaveTmpModel.suggestiontextsize;
                text_size = themeSaveTmpModel.textsize;
                text_shadow_value = themeSaveTmpModel.text_shadow_value;
                keyboard_gif_bigPreview = themeSaveTmpModel.keyboard_gif_bigPreview;
                keyboard_gif_smallPreview = themeSaveTmpModel.keyboard_gif_smallPreview;
                try {
                    Utils.themeSaveModel = new ThemeSaveModel(
                            this,
                            themeName,
                            bgPath,
                            true,
                            "diy",
                            packName,
                            textColor,
                            hintColor,

                            fontPath,
                            isPreviewColorChange,
                            menu_color_check_save,
                            text_shadow,
                            effect_on,
                            prevEnable,
                            live_preview_color,
                            menu_color_final,
                            KeyTransparency_value,


                            selectedSountID,
                            effect_pos,
                            suggestion_size,
                            text_size,
                            text_shadow_value,
                            keyboard_gif_bigPreview,
                            keyboard_gif_smallPreview,
                            themeSaveTmpModel.gif_bg_image,
                            themeSaveTmpModel.effect_path,
                            themeSaveTmpModel.keyboardHeight
                    );
                    // Only "online" themes are saved with the flag true. Every other type,
                    // including the new-theme branch below, passes false.
                    if (themeType.equals("online")) {
                        ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, true);
                    } else {
                        ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
                    }
                } catch (Exception e) {
                    Log.e("akki", "ffffffffffffffff ffffffffffff" + e.getMessage());
                }


            } else {
                Log.e("akki", "effect_on_tmp " + PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                Log.e("akki", "sound_pos " + PreferenceManager.getIntData(this, "sound_pos", 0));
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                ThemeSaveModel utilsthemeSaveTmpModel = new ThemeSaveModel(
                        this,
                        str,
                        PreferenceManager.getStringData(this, "bg_bitmap_tmp"),
                        true,
                        "diy",
                        "", // default pack name
                        PreferenceManager.getIntData(this, "ColorCode", -1),
                        PreferenceManager.getIntData(this, "preview_color", -1),
                        Data.file_path + Data.font_file_path + PreferenceManager.getStringData(this, "font_path_tmp"),
                        PreferenceManager.getBooleanData(this, "preview_color_change", false),
                        PreferenceManager.getBooleanData(this, "menu_color_check", false),
                        PreferenceManager.getBooleanData(this, "text_shadow", false),
                        PreferenceManager.getBooleanData(this, "effect_on", false),
                        PreferenceManager.getBooleanData(this, "prevEnable", true),
                        PreferenceManager.getIntData(this, "live_preview_color_tmp", 0),
                        PreferenceManager.getIntData(this, "menu_color_final_tmp", 0),
                        Utils.transparentKeytmp,
                        PreferenceManager.getIntData(this, "sound_pos", 0),
                        PreferenceManager.getIntData(this, "effect_pos_tmp", 0),
                        PreferenceManager.getIntData(this, "suggestion_size", 0) + 13,
                        PreferenceManager.getIntData(this, "key_size", 0),
                        (int) getDiyPrefrenceFloat("text_shadow_value_tmp", 0.0f),
                        getDiyPrefrenceString("keyboard_gif_bigPreview"),
                        getDiyPrefrenceString("keyboard_gif_smallPreview"),
                        PreferenceManager.getStringData(this, "gif_bg_image"),
                        PreferenceManager.getStringData(this, "effect_path_tmp"),
                        PreferenceManager.getIntData(this, "height", 0)
                );
                Utils.themeSaveModel = utilsthemeSaveTmpModel;
                try {
                    ThemePrefrenceManager.setTheme(this, utilsthemeSaveTmpModel, false);

                } catch (Exception e2) {
                    Log.e("akki", "ffffffffffffffff CcccccccccccccccccCCC" + e2.getMessage());
                }


            }
            // Only when a key style was selected are the "_tmp" key images promoted to the live
            // keys. After that, the menu icons are reset to the default key path and custom_theme
            // is cleared.
            if (getDiyPrefrenceBoolean("key_select", false)) {
                this.edit1.putBoolean("diy_bg", true);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", true);
                this.edit1.commit();
                setDiyPrefrenceString("key_unpresed_bitmap", getDiyPrefrenceString("key_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("key_presed_bitmap", getDiyPrefrenceString("key_presed_bitmap_tmp"));
                setDiyPrefrenceString("del_unpresed_bitmap", getDiyPrefrenceString("del_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("delkey_presed_bitmap", getDiyPrefrenceString("delkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("dot_unpresed_bitmap", getDiyPrefrenceString("dot_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("dotkey_presed_bitmap", getDiyPrefrenceString("dotkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("spacekey_unpresed", getDiyPrefrenceString("spacekey_unpresed_tmp"));
                setDiyPrefrenceString("spacekey_presed", getDiyPrefrenceString("spacekey_presed_tmp"));


                setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                setDiyPrefrenceString("ic_zoom", Data.Diy_Default_Key_Path + "ic_zoom.png");
                setDiyPrefrenceString("ic_user", Data.Diy_Default_Key_Path + "ic_user.png");
                setDiyPrefrenceString("ic_glf", Data.Diy_Default_Key_Path + "ic_glf.png");
                setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                setDiyPrefrenceString("ic_setting", Data.Diy_Default_Key_Path + "ic_setting.png");
                setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                setDiyPrefrenceString("ic_art", Data.Diy_Default_Key_Path + "ic_art.png");
                setDiyPrefrenceString("ic_volume", Data.Diy_Default_Key_Path + "ic_volume.png");
                setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");


                // custom_theme is turned off whenever DIY key images are applied.
                this.edit1.putBoolean("custom_theme", false);
                this.edit1.commit();


                setDiyPrefrenceString("popup_bg", getDiyPrefrenceString("popup_bg_tmp"));
                setDiyPrefrenceString("key_name", getDiyPrefrenceString("key_name_tmp"));
                Log.e("akki", "diy activity prefrance");
            }
        } catch (Exception e3) {


            Log.e("akki", "ffffffffffffbbbbbbbbbbbbsssssssss " + e3.getMessage());
        }
    }



    // commit() writes synchronously on every call, so each key is persisted before the next one is
    // set.
    public void setDiyPrefrenceString(String str, String str2) {
        this.edit1.putString(str, str2);
        this.edit1.commit();
    }

    // Values 0 and 1 show the unblurred bitmap directly. Higher values are used as the blur
    // radius, for example 10 gives radius 10. Nothing changes while a DIY gif is selected. Blur
    // failures are ignored and leave the previous image in place.
    public void setImageBlur( int i) {
        Log.e("akki", "Progress==" + i);
        if (i == 1 || i == 0) {

            if (!Data.diyGfSelected) {
                this.keyboardBackgroundView.setImageBitmap(this.bitmapBlur);
            }
        } else if (!Data.diyGfSelected) {
            try {
                Blurry.with(this).radius(i).sampling(1).from(this.bitmapBlur).into(this.keyboardBackgroundView);
            } catch (Exception unused) {
            }
        }
    }

    // Points every key preference at fixed file names inside the directory str. For "/a", the
    // pressed key is "/a/key_presed.png". These are the live keys, not the "_tmp" ones that
    // saveChanges promotes.
    public void setAllKey(String str) {
        setDiyPrefrenceString("key_presed_bitmap", str + "/key_presed.png");
        setDiyPrefrenceString("key_unpresed_bitmap", str + "/key_unpresed.png");
        setDiyPrefrenceString("del_unpresed_bitmap", str + "/delkey_unpresed.png");
        setDiyPrefrenceString("delkey_presed_bitmap", str + "/delkey_presed.png");
        setDiyPrefrenceString("dot_unpresed_bitmap", str + "/dotkey_unpresed.png");
        setDiyPrefrenceString("dotkey_presed_bitmap", str + "/dotkey_presed.png");
        setDiyPrefrenceString("spacekey_unpresed", str + "/spacekey_unpresed.png");
        setDiyPrefrenceString("spacekey_presed", str + "/spacekey_presed.png");
        setDiyPrefrenceString("popup_bg", str + "/popup_bg.png");

    }

    // 8 and 0 are View.GONE and View.VISIBLE. When the preview is hidden, it reopens with the same
    // panel layout that setKeyFont uses.
    public void setGifKeyboardBackgrounds(String str) {
        if (this.previewLayout.getVisibility() == 8) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(0);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            diySettingLayout.setVisibility(View.VISIBLE);
        }
        // Both puts go through the shared editor, so pending edits from other methods are
        // committed together with this one.
        this.edit1.putBoolean("preview_color_change", false);
        this.edit1.commit();
        // The color filter is cleared so that an earlier setBgcolor tint is not applied over the
        // gif. preview_color_change is reset to match.
        this.keyboardBackgroundView.setColorFilter((ColorFilter) null);
        ImageRequest.create(this.keyboardBackgroundView).setTargetFile(str).execute();
    }

    // The font path is recorded in the temp model even when the file does not exist. In that case
    // the previously loaded typeface is reapplied, and it may still be null.
    public void setKeyFont(String str) {
        if (this.previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            diySettingLayout.setVisibility(View.VISIBLE);
            // The content of containerS is dropped only when the preview is being reopened.
            this.containerS.removeAllViews();
        }
        try {
            Utils.themeSaveTmpModel.fontPath = str;
            if (new File(str).exists()) {
                 fontstyle = Typeface.createFromFile(str);
            }
            // applies the current typeface, which stays the previous one when the file is missing
            TextTypeFace(fontstyle);
        } catch (Exception unused) {
        }
    }

    // The unblurred bitmap is restored first, so the tint applies to the plain background rather
    // than a blurred one. The color is stored only under the "_tmp" key until saveChanges.
    public void setBgcolor(int i) {
        Log.e("akki", "setBgcolor-----------");
        this.keyboardBackgroundView.setImageBitmap(this.bitmapBlur);

        this.keyboardBackgroundView.setColorFilter(i);
        this.edit1.putInt("live_preview_color_tmp", i);
        this.edit1.commit();
        this.edit1.putBoolean("preview_color_change", true);
        this.edit1.commit();
    }

    // The hint color is kept in three places: the hint text, the "preview_color" preference and
    // the temp model. saveChanges reads either the preference or the model, depending on the
    // branch.
    public void setDiyHintColor( int i) {
        try {
            this.show_diy_hint.setTextColor(i);

            this.edit1.putBoolean("preview_color_select", true);
            this.edit1.commit();
            this.edit1.putInt("preview_color", i);
            this.edit1.commit();
            Utils.themeSaveTmpModel.hintColor = i;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
