/*
 * Holds app-wide mutable flags, counters and on-device storage paths as public static fields that
 * any class can read or write. Every path is built from the app's internal files directory, read
 * through mApp.context, so that context must already be set when Data is first used or class
 * initialization fails. Field initializers run in declaration order, then the static block fills
 * in the remaining values.
 */
package com.seltetra.new_theme_keyboard.staticData;

import com.seltetra.new_theme_keyboard.mApp;

public class Data
{
    public static boolean fragSettingvisible;
    /**
     * Evaluated once at class load; the path fields below copy this string, so they never follow a
     * later change to file_path.
     */
    public static String file_path = mApp.context.getFilesDir().getAbsolutePath();
    public static String DefaultThemeAlbum = "album_icon.webp";
    public static String DefaultThemeGif = "album_icon.gif";
    public static String DiyDefaultFile = file_path + "/DiyDefaultThemeFile/Default/";
    public static String DiyDefaultTheme = file_path + "/DiyDefaultTheme/";
    public static String DiyDefaultThemeFile = file_path + "/DiyDefaultThemeFile/";
    public static String DiyThemeDiyBgName = "DiyBg.jpg";
    public static String DiyThemeDiyBgResizeName = "DiyResize.jpg";
    public static String DiyThemeDiyConfigName = "config.json";
    public static String DiyThemeGifPreviewName = "DiyPreview.gif";
    public static String DiyThemeKeyName = "Key";
    public static String DiyThemePreviewName = "DiyPreview.jpg";
    public static String Diy_Default_Bg_Path = file_path + "/DiyDefaultThemeFile/Default/Keyboard_image.jpg";
    public static String Diy_Default_Key_Path;
    public static String Database_path = file_path + "/.databases";
    public static String FONT_DEF_PATH = null;
    public static String Next_Data_Load1;
    public static String THEME_LOAD_AT_TIME;
    public static String Theme_Download_Path ;
    public static int Update_Counter;
    public static boolean MyThemeAdloaded = false;
    public static int ad_conter_all_tab;
    public static boolean checkMenuColor = false;
    public static boolean checkdatafromSplash = false;
    public static boolean diyGfSelected = false;
    public static String font_file_path = "/.fontstyle/";
    public static int frist_time_tab_index = 1;
    public static boolean isMenuColor = true;
    public static boolean isMyThemeRefreshNeeded = false;
    public static boolean isPermiationDialogOpen = false;
    public static boolean isTextColor = true;
    public static int second_time_tab_index = 2;
    public static String sticker_file_path ;
    public static String sticker_sdcard_path ;
    public static boolean update_available;
    public static String update_string;
    public static String iscompulsory;


    static {
        Next_Data_Load1 = "15";
        THEME_LOAD_AT_TIME = "40";
        Theme_Download_Path = file_path + "/All Theme Data/";
        Update_Counter = 4;
        ad_conter_all_tab = 6;
        // This and sticker_sdcard_path name the same folder; only the sdcard one ends with a
        // slash, ready for a file name to be appended.
        sticker_file_path = file_path + "/.emojiPack";
        sticker_sdcard_path = file_path + "/.emojiPack/";
        // Relies on DiyThemeKeyName being initialized above, giving file_path plus
        // /DiyDefaultThemeFile/Default/Key/, a subfolder of DiyDefaultFile.
        Diy_Default_Key_Path = file_path + "/DiyDefaultThemeFile/Default/" + DiyThemeKeyName + "/";
        update_available = false;
        String s = file_path + "/.fontStyle/";
        FONT_DEF_PATH = "" + s;
    }
}
