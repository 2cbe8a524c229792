package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.seltetra.new_theme_keyboard.Model.StaticThemeModel;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint({"WrongConstant"})
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    public int currentIndex;
    public SharedPreferences prefs;

    public boolean createNewTheme;

    public StaticThemeModel assetTheme;

    public StaticThemeModel selectedTheme;

    public String themePath;

    public boolean checkThemeEdit;

    public String themeType;
    public ImageView previewImage;

    public String fontPath;
    public ImageView previewImage2;
    public BitmapDrawable blurredBackground;

    public File cacheFile;

    public File tempDirectory;
    public SharedPreferences.Editor edit1;
    public TextView jKeyLabel;


    // Writes a theme's background images and records its settings. The branch taken depends on
    // checkThemeEdit and then on themeType ("diy", "online", "static", "sdcard"). It assumes
    // edit1, prefs and themeType are set before the call; a null themeType throws whenever
    // checkThemeEdit is true.
    public void saveBitMap(Context context, String themeName, Bitmap edited_Bitmap, Bitmap keyboardBG) {
        if (checkThemeEdit) {
            if (themeType.equals("diy")) {
                // When editing a diy theme, the folder is named after the last path segment of
                // themePath under Data.DiyDefaultTheme. themeName is not used here.
                tempDirectory = new File(Data.DiyDefaultTheme + new File(themePath).getName());
                if (!tempDirectory.exists()) {
                    // mkdir creates only the last level, so Data.DiyDefaultTheme must already
                    // exist. Its result is ignored, and a failed create shows up later as an
                    // IOException when the files are written.
                    tempDirectory.mkdir();
                }
                setDiyPrefrenceString("themeName", selectedTheme.name);
            } else if (this.assetTheme != null) {
                setDiyPrefrenceString("themeName", this.assetTheme.name);
            }
        } else {
            // A new theme gets the folder Data.DiyDefaultTheme + themeName + "/". For example, the
            // theme name "Blue" gives the folder DiyDefaultTheme + "Blue/".
            tempDirectory = new File(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString());
            if (!tempDirectory.exists()) {
                tempDirectory.mkdir();
            }
            setDiyPrefrenceString("themeName", themeName);
        }
        String name;
        String previewName;
        // name receives the edited bitmap and previewName receives keyboardBG. Each branch below
        // chooses both paths.
        if (!checkThemeEdit) {
            name = new StringBuilder(String.valueOf(tempDirectory.getPath())).append("/DiyResize.jpg").toString();
            previewName = new StringBuilder(String.valueOf(tempDirectory.getPath())).append("/DiyBg.jpg").toString();
        } else if (this.themeType.equals("online") || this.themeType.equals("static")) {
            File file = new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString());
            if (!file.exists()) {
                file = new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString());
                file.mkdir();
            }
            // In this branch name and previewName are the same path. Both bitmaps therefore write
            // to one DiyBg.jpg, and keyboardBG, written second, overwrites edited_Bitmap.
            name = new StringBuilder(String.valueOf(new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString()).getPath())).append("/DiyBg.jpg").toString();
            previewName = new StringBuilder(String.valueOf(new File(new StringBuilder(String.valueOf(Data.file_path)).append("DIYBackground/").toString()).getPath())).append("/DiyBg.jpg").toString();
        }else {
            name = new StringBuilder(String.valueOf(new File(this.themePath).getPath())).append("/DiyResize.jpg").toString();
            previewName = new StringBuilder(String.valueOf(new File(this.themePath).getPath())).append("/DiyBg.jpg").toString();
        }
        // diy_theme_path always points at the preview file, whichever branch chose it.
        this.edit1.putString("diy_theme_path", previewName);
        this.edit1.commit();
        if (!this.checkThemeEdit) {
            // Key images come from a user-picked key folder first, and otherwise from the default
            // key folder if it exists. The key_select flag is cleared once it is used, so each
            // pick applies to only one save.
            if (this.prefs.getBoolean("key_select", false)) {
                copyDirectory(new File(this.prefs.getString("keyPath", "")), this.tempDirectory);
                this.edit1.putBoolean("key_select", false);
                this.edit1.commit();
            } else if (new File(Data.Diy_Default_Key_Path).exists()) {

                copyDirectory(new File(Data.Diy_Default_Key_Path), this.tempDirectory);
                this.edit1.putBoolean("custom_theme", true);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", true);
                this.edit1.commit();
                this.edit1.putBoolean("offline_font", false);
                this.edit1.commit();
                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                // The key folder for a new theme is built from themeName, so it must match
                // tempDirectory from the else branch above.
                setAllKey(Data.DiyDefaultTheme + themeName + "/Key");
                // Store the path of each key icon in the DIY preferences
                setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                setDiyPrefrenceString("ic_zoom", Data.Diy_Default_Key_Path + "ic_zoom.png");
                setDiyPrefrenceString("ic_user", Data.Diy_Default_Key_Path + "ic_user.png");
                setDiyPrefrenceString("ic_glf", Data.Diy_Default_Key_Path + "ic_glf.png");
                Log.e("msg1", "ic_glf_path_diy==" + Data.Diy_Default_Key_Path + "ic_glf.png");
                setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                setDiyPrefrenceString("ic_setting", Data.Diy_Default_Key_Path + "ic_setting.png");
                setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                setDiyPrefrenceString("ic_art", Data.Diy_Default_Key_Path + "ic_art.png");
                setDiyPrefrenceString("ic_volume", Data.Diy_Default_Key_Path + "ic_volume.png");
                setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");
            }
        }
        File file1 = new File(name);
        File fileutput = new File(previewName);
        // A null bitmap skips its file entirely, and whatever is already at that path stays.
        if (edited_Bitmap != null) {
            try {
                file1.createNewFile();
                FileOutputStream ostream = new FileOutputStream(file1);
                // Both images are written as PNG data even though the file names end in .jpg. The
                // quality value is ignored for PNG.
                edited_Bitmap.compress(Bitmap.CompressFormat.PNG, 90, ostream);
                ostream.flush();
                ostream.close();
                scanMediaFile(context, file1.getAbsolutePath());
            } catch (IOException e) {
                Log.i("DiyLog", "There was an issue saving the image.");
            }
        }
        if (keyboardBG != null) {
            try {
                fileutput.createNewFile();
                FileOutputStream ostream2 = new FileOutputStream(fileutput);

                keyboardBG.compress(Bitmap.CompressFormat.PNG, 100, ostream2);

                ostream2.flush();
                ostream2.close();
                scanMediaFile(context, fileutput.getAbsolutePath());
            } catch (IOException e2) {
                Log.e("DiyLog", "There was an issue saving the image.");
            }
        }
        // When editing an existing theme, only the preferences for its type are updated, and the
        // method returns before any DiyPreview file is written.
        if (this.checkThemeEdit)
        {
            if (this.themeType.equals("static")) {
                 // Static themes switch the keyboard back to theme 0 and clear the DIY and online
                 // flags, so the static image is shown.
                 Utils.setPhoto(this,0);
                this.edit1.putBoolean("onlineThemeSelected", false);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", false);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", false);
                this.edit1.commit();
                this.edit1.putInt("theme_no", 0);
                this.edit1.commit();
                // An empty folderName marks that no online or DIY theme folder is in use.
                setDiyPrefrenceString("folderName", "");
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }
            } else if (this.themeType.equals("online")) {
                Utils.setPhotoFromOnlineThemeDiy(this, this.fontPath);
                this.edit1.putBoolean("DiyActivity.key", false);
                this.edit1.commit();
                this.edit1.putBoolean("custom_theme", false);
                this.edit1.commit();
                setDiyPrefrenceString("folderName", this.fontPath);
                setDiyPrefrenceString("onlineTheme", this.fontPath);
                // This shared static field is updated together with the onlineTheme preference, so
                // other code that reads it sees the same package.
                Utils.onlineSelectedThemePackageName = this.fontPath;

                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", false);
                this.edit1.commit();
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }
            } else if (this.themeType.equals("diy")) {
                // selectedTheme must be non-null here; the null check below comes too late to
                // guard this line.
                if (this.selectedTheme.itemPath.endsWith(".gif")) {
                    Log.e("DiyLog", "temp11_path gif  ---------------=" + this.selectedTheme.itemPath);
                    // For GIF backgrounds the name is copied from the temporary gif_name_tmp entry
                    // written earlier in the DIY flow.
                    setDiyPrefrenceString("bg_name", getDiyPrefrenceString("gif_name_tmp"));

                    // folderName is set to packName here, but it is overwritten by fontPath a few
                    // lines below.
                    this.edit1.putString("folderName", this.selectedTheme.packName);
                    this.edit1.putBoolean("onlineThemeSelected", true);
                    this.edit1.putBoolean("diy_bg", true);
                    this.edit1.commit();
                    setDiyPrefrenceString("keyboard_bg_path", this.selectedTheme.itemPath);
                    setDiyPrefrenceString("keyboardGif_bg_image", this.selectedTheme.gif_bg_image);
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                } else {
                    // Any exception from a missing itemPath is swallowed, so keyboard_bg_path
                    // keeps its previous value.
                    try {
                        Log.e("DiyLog", "itemPath== " + this.selectedTheme.itemPath);
                        setDiyPrefrenceString("keyboard_bg_path", this.selectedTheme.itemPath);
                    } catch (Exception e4) {
                    }
                }
                Log.e("DiyLog", "gif_path===" + getDiyPrefrenceString("keyboard_bg_path"));
                this.edit1.putBoolean("custom_theme", false);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", true);
                this.edit1.commit();
                setDiyPrefrenceString("onlineTheme", this.fontPath);
                setDiyPrefrenceString("folderName", this.fontPath);
                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", true);
                this.edit1.commit();
                // DIY themes keep their key icons as PNG files in a Key subfolder of themePath.
                setAllKey(this.themePath + "/Key");
                setDiyPrefrenceString("ic_menu", this.themePath + "/Key/ic_menu.png");
                setDiyPrefrenceString("ic_zoom", this.themePath + "/Key/ic_zoom.png");
                setDiyPrefrenceString("ic_user", this.themePath + "/Key/ic_user.png");
                setDiyPrefrenceString("ic_glf", this.themePath + "/Key/ic_glf.png");
                Log.e("msg1", "ic_glf_path_diy==" + this.themePath + "/Key/ic_glf.png");

                setDiyPrefrenceString("ic_theme", this.themePath + "/Key/ic_theme.png");
                setDiyPrefrenceString("ic_fancy", this.themePath + "/Key/ic_fancy.png");
                setDiyPrefrenceString("ic_setting", this.themePath + "/Key/ic_setting.png");
                setDiyPrefrenceString("ic_emoji", this.themePath + "/Key/ic_emoji.png");
                setDiyPrefrenceString("ic_art", this.themePath + "/Key/ic_art.png");
                setDiyPrefrenceString("ic_volume", this.themePath + "/Key/ic_volume.png");
                setDiyPrefrenceString("ic_voice", this.themePath + "/Key/ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", this.themePath + "/Key/ic_keyboard.png");
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }

            } else if (this.themeType.equals("sdcard")) {
                // assetTheme must be non-null for sdcard themes. The background is read from the
                // downloaded theme folder, not from themePath.
                setDiyPrefrenceString("keyboard_bg_path", Data.Theme_Download_Path + this.assetTheme.getName() + "/keyboard_image.webp");
                this.edit1.putBoolean("custom_theme", true);
                this.edit1.commit();
                this.edit1.putBoolean("DiyActivity.key", false);
                this.edit1.commit();
                this.edit1.putBoolean("offline_font", false);
                this.edit1.commit();
                setDiyPrefrenceString("onlineTheme", this.fontPath);
                setDiyPrefrenceString("folderName", this.fontPath);
                this.edit1.putBoolean("onlineThemeSelected", true);
                this.edit1.commit();
                this.edit1.putBoolean("diy_bg", false);
                this.edit1.commit();
                // Sdcard themes use their own layout, with WebP icons suffixed "11" in a Top_Icons
                // subfolder, and setAllKey gets the theme root.
                setAllKey(this.themePath);
                setDiyPrefrenceString("ic_menu", this.themePath + "/Top_Icons/ic_menu11.webp");
                setDiyPrefrenceString("ic_zoom", this.themePath + "/Top_Icons/ic_zoom11.webp");
                setDiyPrefrenceString("ic_user", this.themePath + "/Top_Icons/ic_user11.webp");
                setDiyPrefrenceString("ic_glf", this.themePath + "/Top_Icons/ic_glf11.webp");
                Log.e("msg1", "ic_glf_path_sdcard==" + this.themePath + "/Top_Icons/ic_glf11.webp");

                setDiyPrefrenceString("ic_theme", this.themePath + "/Top_Icons/ic_theme11.webp");
                setDiyPrefrenceString("ic_fancy", this.themePath + "/Top_Icons/ic_fancy11.webp");
                setDiyPrefrenceString("ic_setting", this.themePath + "/Top_Icons/ic_setting11.webp");
                setDiyPrefrenceString("ic_emoji", this.themePath + "/Top_Icons/ic_emoji11.webp");
                setDiyPrefrenceString("ic_art", this.themePath + "/Top_Icons/ic_art11.webp");
                setDiyPrefrenceString("ic_volume", this.themePath + "/Top_Icons/ic_volume11.webp");
                setDiyPrefrenceString("ic_voice", this.themePath + "/Top_Icons/ic_voice11.webp");
                setDiyPrefrenceString("ic_keyboard", this.themePath + "/Top_Icons/ic_keyboard11.webp");
                setDiyPrefrenceString("custom_theme_path", this.themePath);
                if (this.selectedTheme != null) {
                    this.edit1.putBoolean("menu_color_check", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putBoolean("menu_color_check_save", this.selectedTheme.menu_color_check_save);
                    this.edit1.commit();
                    this.edit1.putInt("menu_color_final", this.selectedTheme.menu_color_final);
                    this.edit1.commit();
                }

            }
            Log.e("DiyLog", "this.checkThemeEdit     " + this.checkThemeEdit);
            Log.e("DiyLog", "this.createnewtheme     " + this.createNewTheme);
            Log.e("DiyLog", "this.fromTheme.equals(\"diy\")     " + this.themeType.equals("diy"));
            // Inside the edit branch checkThemeEdit is always true, so createJsonFile runs
            // whenever createNewTheme is false. The diy and else branches here are never reached.
            if (this.createNewTheme) {
                // The JSON is written under DiyDefaultTheme + themeName even when editing, so
                // themeName must name the edited theme's folder.
                generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
            } else if (this.checkThemeEdit) {
                generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
            } else if (this.themeType.equals("diy")) {
                generateNoteOnSD(new StringBuilder(String.valueOf(this.tempDirectory)).append("/").toString(), editJsonFile());
            } else {
                this.edit1.putBoolean("image_preview_color", false);
                this.edit1.commit();
                this.edit1.putBoolean("text_shadow", false);
                this.edit1.commit();
            }
            return;
        }
        // This is reached only for new themes. The preview comes from, in order: a chosen
        // background image, a chosen GIF, or the default background.
        if (this.prefs.getBoolean("bg_select", false)) {

            try {
                // This assumes previewImage2 holds a BitmapDrawable. Any other drawable, or none,
                // throws a ClassCastException or NullPointerException, which is caught below, so
                // no preview gets written.
                this.blurredBackground = (BitmapDrawable) this.previewImage2.getDrawable();

                Bitmap bt_file = blurredBackground.getBitmap();
                File mFile = new File(this.tempDirectory.getPath(), "/DiyPreview.jpg");
                // The preference is set before the write, so it names DiyPreview.jpg even if
                // saving fails.
                setDiyPrefrenceString("keyboard_bg_path", this.tempDirectory.getPath() + "/DiyPreview.jpg");
                FileOutputStream ostream3 = new FileOutputStream(mFile);
                Log.e("DiyLog", "saving file 3   1111 ");
                bt_file.compress(Bitmap.CompressFormat.PNG, 100, ostream3);
                ostream3.flush();
                ostream3.close();
            } catch (Exception e22) {
                Log.e("DiyLog", "file not saved " + e22.getMessage());
            }
        } else if (this.prefs.getBoolean("gif_select", false)) {
            File previewFile = new File(this.tempDirectory.getPath(), "/DiyPreview.gif");
            File smallPreviewFile = new File(this.tempDirectory.getPath(), "/DiySmallPreview.gif");
            this.cacheFile = new File(this.tempDirectory.getPath(), "/DiyGifBg.gif");
            Log.e("DiyLog", "copyFile file 4   " + previewFile.getAbsolutePath());
            Log.e("DiyLog", "copyFile file 5    " + smallPreviewFile.getAbsolutePath());
            Log.e("DiyLog", "copyFile file filegifbg " + this.cacheFile.getAbsolutePath());
            // The three GIF sources come from stored preferences. copyFile runs for each one even
            // when the path is empty.
            copyFile(new File(getDiyPrefrenceString("keyboard_gif_bigPreview")), previewFile);
            copyFile(new File(getDiyPrefrenceString("keyboard_gif_smallPreview")), smallPreviewFile);
            copyFile(new File(getDiyPrefrenceString("gif_bg_image")), this.cacheFile);
        } else {
            try {
                setDiyPrefrenceString("keyboard_bg_path", Data.Diy_Default_Bg_Path);
                // decodeFile returns null if the default background is missing, and the next
                // compress call then throws a NullPointerException. The catch below handles only
                // IOException, so that error is not caught here.
                Bitmap bt22 = BitmapFactory.decodeFile(Data.Diy_Default_Bg_Path);
                FileOutputStream ostream4 = new FileOutputStream(new File(this.tempDirectory.getPath(), "/DiyPreview.jpg"));
                bt22.compress(Bitmap.CompressFormat.PNG, 100, ostream4);
                Log.e("DiyLog", "saving file 3   22222 ");
                ostream4.flush();
                ostream4.close();
            } catch (IOException e222) {
                Log.e("DiyLog", "file not saved ffffffffff" + e222.getMessage());
            }
        }
        // With checkThemeEdit false, this chooses between a new theme's JSON and an edit of the
        // existing tempDirectory JSON. Only the "diy" type rewrites it.
        if (this.createNewTheme) {
            generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
        } else if (this.checkThemeEdit) {
            generateNoteOnSD(new StringBuilder(String.valueOf(Data.DiyDefaultTheme)).append(themeName).append("/").toString(), createJsonFile(themeName));
        } else if (this.themeType.equals("diy")) {
            generateNoteOnSD(new StringBuilder(String.valueOf(this.tempDirectory)).append("/").toString(), editJsonFile());
        } else {
            this.edit1.putBoolean("image_preview_color", false);
            this.edit1.commit();
            this.edit1.putBoolean("text_shadow", false);
            this.edit1.commit();
        }
    }


}
