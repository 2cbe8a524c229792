/*
 * Keeps the active keyboard theme in step across shared preferences, static fields in Utils and a
 * theme record held through ThemeDBAdapter. setTheme and setDefaultTheme write the theme
 * preference keys and copy some of the values into Utils. getCurrantTheme reads those keys back
 * into a ThemeSaveModel, using defaults for any that are unset. The database record stores an
 * online theme's package name and hex colors, and it is only touched when READ_EXTERNAL_STORAGE is
 * granted. checkDataBaseThemeExist drops that record once the package is no longer installed.
 */
package com.seltetra.new_theme_keyboard.Manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.database.ThemeDBAdapter;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.Utils;

public class ThemePrefrenceManager {
    /**
     * Shared by every method here. addTheme and deleteTheme call open on it without creating it,
     * so a caller must assign it first; if it is null, the exception is caught by their empty
     * catch blocks.
     */
    public static ThemeDBAdapter dbAdapter;

    /**
     * Opens a new adapter and checks whether the stored package name belongs to an installed app.
     * If it does, that name becomes the selected online theme in Utils and in the onlineTheme
     * preference. Otherwise the record is deleted and the preference is set to an empty string.
     */
    public static void checkDataBaseThemeExist(Context context) {
        try {
            dbAdapter = new ThemeDBAdapter();
            dbAdapter.open();
            Log.e("tester","isPackageInstalled "+isPackageInstalled(dbAdapter.getPackName(),context));
            if (isPackageInstalled(dbAdapter.getPackName(),context)) {
                Utils.onlineSelectedThemePackageName = dbAdapter.getPackName();
                PreferenceManager.saveData(context,"onlineTheme",dbAdapter.getPackName());

            } else {
                dbAdapter.deletetheme();
                PreferenceManager.saveData(context,"onlineTheme","");
            }
        } catch (Exception e) {
            dbAdapter.deletetheme();
            PreferenceManager.saveData(context,"onlineTheme","");
        }
    }

    /**
     * Replaces the stored theme: the existing record is removed before the new one is written, and
     * the last field is always an empty string. Exceptions are caught and ignored, so the caller
     * gets no sign of a failed write.
     */
    public static void addTheme(String packName, String textColor, String hintColor) {
        try {
            dbAdapter.open();
            dbAdapter.deletetheme();
            dbAdapter.addtheme(packName, textColor, hintColor,
                    "");
            dbAdapter.close();

        } catch (Exception e) {

        }
    }

    public static void deleteTheme() {

        try {
            dbAdapter.open();
            // A table without the font_style column is dropped and recreated before the theme
            // record is removed.
            if (!dbAdapter.isColumnExists("font_style")) {
                dbAdapter.deleteTable();
                dbAdapter.recreateDb();
            }
            dbAdapter.deletetheme();
            dbAdapter.close();

        } catch (Exception e) {

        }
    }
    /**
     * Reads the same preference keys that setTheme writes. Unset values fall back to their
     * defaults, for example KeyTrans 255, suggestion_size 50, keypadtextSize 14 and height
     * Utils.KeyboardHeight.
     */
    public static ThemeSaveModel getCurrantTheme(Context context) {
        return new ThemeSaveModel(context,
                PreferenceManager.getStringData(context, "themeName"),
                PreferenceManager.getStringData(context, "keyboard_bg_path"),
                true,
                "diy",
                PreferenceManager.getStringData(context, "onlineTheme"),
                PreferenceManager.getIntData(context, "text_color", -1),
                PreferenceManager.getIntData(context, "hintColorCode", -1),
                PreferenceManager.getStringData(context, "font_path"),
                PreferenceManager.getBooleanData(context, "image_preview_color",false),
                PreferenceManager.getBooleanData(context, "menu_color_check_save",false),
                PreferenceManager.getBooleanData(context, "text_shadow_main",false),
                PreferenceManager.getBooleanData(context, "effect_on",false),
                PreferenceManager.getBooleanData(context, "prevEnable",true),
                PreferenceManager.getIntData(context, "live_preview_color",-1),
                PreferenceManager.getIntData(context, "menu_color_final",-1),
                PreferenceManager.getIntData(context, "KeyTrans",255),
                PreferenceManager.getIntData(context, "selectedSountID",0),
                PreferenceManager.getIntData(context, "effect_pos",0),
                PreferenceManager.getIntData(context, "suggestion_size",50),
                PreferenceManager.getIntData(context, "keypadtextSize",14),
                PreferenceManager.getIntData(context, "text_shadow_value",0),
                PreferenceManager.getStringData(context, "keyboard_gif_bigPreview"),
                PreferenceManager.getStringData(context, "keyboard_gif_smallPreview"),
                PreferenceManager.getStringData(context, "gif_bg_image"),
                PreferenceManager.getStringData(context, "effect_path"),
                PreferenceManager.getIntData(context, "height",Utils.KeyboardHeight)
                );
    }
    /**
     * Asks the package manager for the package's info and treats a successful lookup as installed.
     * Only NameNotFoundException is mapped to false; any other exception reaches the caller.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Resets preferences to the built-in look: keyboard_image.png in the app's files directory as
     * background, white colors, the "Default" font and fixed sizes. effect_on, prevEnable,
     * selectedSountID, effect_pos and effect_path are rewritten with their current values, so the
     * user's sound and effect choices survive the reset.
     */
    public static void setDefaultTheme(Context context){
        Log.e("tester","setDefaultTheme      xxxxx");
        PreferenceManager.saveData(context,
                "keyboard_bg_path",
                context.getFilesDir().getAbsolutePath() + "/keyboard_image.png");
        Utils.textColorCode = Color.WHITE;
        PreferenceManager.saveData(context, "themeName","Diamond Theme");
        PreferenceManager.saveData(context, "text_color", Color.WHITE);
        PreferenceManager.saveData(context, "textColorCode", Color.WHITE);
        PreferenceManager.saveData(context, "hintColorCode", Color.WHITE);
        PreferenceManager.saveData(context, "font_path","Default");
        PreferenceManager.saveData(context, "image_preview_color",false);
        PreferenceManager.saveData(context, "menu_color_check_save",false);
        PreferenceManager.saveData(context, "text_shadow_main",false);
        PreferenceManager.saveData(context, "effect_on",PreferenceManager.getBooleanData(context, "effect_on",false));
        PreferenceManager.saveData(context, "prevEnable",PreferenceManager.getBooleanData(context, "prevEnable",true));
        PreferenceManager.saveData(context, "prevEnable",PreferenceManager.getBooleanData(context, "prevEnable",true));
        Utils.isPreviewEnabled=true;
        PreferenceManager.saveData(context, "live_preview_color",Color.WHITE);
        PreferenceManager.saveData(context, "menu_color_final",Color.WHITE);
        PreferenceManager.saveData(context, "KeyTrans",1);
        PreferenceManager.saveData(context, "selectedSountID",PreferenceManager.getIntData(context, "selectedSountID",0));
        Utils.selectedSountID= PreferenceManager.getIntData(context, "selectedSountID",0);
        PreferenceManager.saveData(context, "effect_pos",PreferenceManager.getIntData(context, "effect_pos",0));
        PreferenceManager.saveData(context, "suggestion_size",50);
        PreferenceManager.saveData(context, "keypadtextSize",14);
        Utils.keypadtextSize=14;
        PreferenceManager.saveData(context, "text_shadow_value",-1);
        PreferenceManager.saveData(context, "keyboard_gif_bigPreview","");
        PreferenceManager.saveData(context, "keyboard_gif_smallPreview","");
        PreferenceManager.saveData(context, "gif_bg_image","");
        PreferenceManager.saveData(context, "effect_path",PreferenceManager.getStringData(context, "effect_path"));
        PreferenceManager.saveData(context, "height",Utils.KeyboardHeight);
        PreferenceManager.saveData(context, "custom_theme_path","");
        Log.e("tester","static keyboardheightyyyyyyyyyy = "+Utils.KeyboardHeight);
        // The dynamic height goes back to the base height, matching the height preference saved
        // just above.
        Utils.DynamicKeyboardHeight = Utils.KeyboardHeight;
        PreferenceManager.saveData(context,"onlineThemeSelected",false);
        // The model is rebuilt only after every write, so the cached model reflects the reset
        // values.
        Utils.themeSaveModel = getCurrantTheme(context);

        // Without the storage permission the database record is left as it is. With it, a new
        // adapter is created first so that deleteTheme has one to open.
        if(PermissionManager.hasPermissions(context,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            dbAdapter=new ThemeDBAdapter();
            deleteTheme();
        }
    }
    /**
     * Copies each saved field of saveModel into preferences, and copies the text color, preview
     * flag, sound ID, key text size and dynamic height into Utils. Unlike setDefaultTheme, it does
     * not rebuild Utils.themeSaveModel and does not write the onlineTheme or onlineThemeSelected
     * keys.
     */
    public static void setTheme(Context context,ThemeSaveModel saveModel,boolean isOnlineTheme){

        PreferenceManager.saveData(context, "keyboard_bg_path",saveModel.bgPath);
        Utils.textColorCode = saveModel.textColor;
        PreferenceManager.saveData(context, "themeName",saveModel.themeName);
        PreferenceManager.saveData(context, "text_color",saveModel.textColor);
        PreferenceManager.saveData(context, "textColorCode",saveModel.textColor);
        PreferenceManager.saveData(context, "hintColorCode",saveModel.hintColor);
        PreferenceManager.saveData(context, "font_path",saveModel.fontPath);
        PreferenceManager.saveData(context, "image_preview_color",saveModel.isPreviewColorChange);
        PreferenceManager.saveData(context, "menu_color_check_save",saveModel.menu_color_check_save);
        PreferenceManager.saveData(context, "text_shadow_main",saveModel.text_shadow);
        Utils.isPreviewEnabled=saveModel.prevEnable;
        PreferenceManager.saveData(context, "live_preview_color",saveModel.live_preview_color);
        PreferenceManager.saveData(context, "menu_color_final",saveModel.menu_color_final);
        Log.e("tester","setTheme KeyTrans "+saveModel.KeyTrans);
        PreferenceManager.saveData(context, "KeyTrans",saveModel.KeyTrans);
        PreferenceManager.saveData(context, "selectedSountID",saveModel.selectedSountID);
        Utils.selectedSountID=saveModel.selectedSountID;
        PreferenceManager.saveData(context, "effect_pos",saveModel.effect_pos);
        PreferenceManager.saveData(context, "suggestion_size",saveModel.suggestiontextsize);
        // The suggestion size is written under two keys, and getCurrantTheme reads
        // suggestion_size.
        PreferenceManager.saveData(context, "suggetiontextsize",saveModel.suggestiontextsize);
        PreferenceManager.saveData(context, "keypadtextSize",saveModel.textsize);
        Utils.keypadtextSize= saveModel.textsize;
        Log.e("tester","keypadtextSize-= "+Utils.keypadtextSize);
        PreferenceManager.saveData(context, "text_shadow_value",saveModel.text_shadow_value);
        PreferenceManager.saveData(context, "keyboard_gif_bigPreview",saveModel.keyboard_gif_bigPreview);
        PreferenceManager.saveData(context, "keyboard_gif_smallPreview",saveModel.keyboard_gif_smallPreview);
        // Also saved under "gif_bg_image", which getCurrantTheme reads back.
        PreferenceManager.saveData(context, "keyboardGif_bg_image",saveModel.gif_bg_image);
        PreferenceManager.saveData(context, "gif_bg_image",saveModel.gif_bg_image);
        PreferenceManager.saveData(context, "effect_path",saveModel.effect_path);
        // Heights below 10 are replaced by 465, so 0 becomes 465 while 10 is kept. The change is
        // made on the model itself, so the caller's object also carries the new height.
        if (saveModel.keyboardHeight<10){
            saveModel.keyboardHeight = 465;
        }
        PreferenceManager.saveData(context, "height",saveModel.keyboardHeight);
        Utils.DynamicKeyboardHeight = saveModel.keyboardHeight;
        Log.e("tester","Dynamic keyboardheight ff =  "+Utils.DynamicKeyboardHeight);
        if(PermissionManager.hasPermissions(context,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            dbAdapter = new ThemeDBAdapter();
            // With the permission, the old record is deleted for every theme. Only an online theme
            // gets a new one, so an offline theme leaves no record behind.
            deleteTheme();
            if (isOnlineTheme){
                // Colors are stored as "#RRGGBB". The alpha is masked off and the RGB part is
                // written as 6 digits, e.g. 0xFFFFFFFF becomes "#ffffff".
                addTheme(saveModel.packName, String.format("#%06x", saveModel.textColor & 0xFFFFFF), String.format("#%06x", saveModel.hintColor & 0xFFFFFF));
            }
        }
    }
}
