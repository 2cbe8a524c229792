/*
 * Collects the server endpoints and store links the app calls, as public static strings. Most
 * endpoints are built at class load from PROTOCOL, then DOMAIN, then the www/SelteTra/ folder and
 * a PHP script name; URL_PREFIX is that shared base alone.
 */
package com.seltetra.new_theme_keyboard.staticData;

public class allURL {
    public static final String CATEGORY_NAME = "DIY_background";
    /**
     * Not final, but reassigning DOMAIN or PROTOCOL after class load changes none of the endpoints
     * below, which were concatenated once.
     */
    public static String DOMAIN = "keyboardthemes.example/";
    public static String PROTOCOL = "https://";
    public static String COLOR_THEME = PROTOCOL + DOMAIN + "www/SelteTra/getColors.php";
    public static String DICTIONARY = PROTOCOL + DOMAIN + "www/SelteTra/getDictionary.php";
    public static String DIY_BACKGROUND = PROTOCOL + DOMAIN + "www/SelteTra/getDIYBackgrounds.php";
    public static String DIY_FONT = PROTOCOL + DOMAIN + "www/SelteTra/getDIYFont.php";
    public static String DIY_GIF = PROTOCOL + DOMAIN + "www/SelteTra/GetDiyGIF_background.php";
    public static String DIY_KEY = PROTOCOL + DOMAIN + "www/SelteTra/getDIYKeys.php";
    public static String MOREAPPTMP = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String NEW_THEME = PROTOCOL + DOMAIN + "www/SelteTra/getNewThemes.php";
    public static String RECOMM_THEME = PROTOCOL + DOMAIN + "www/SelteTra/getRecommendedThemes.php";
    public static String SEARCH_KEYWORD = PROTOCOL + DOMAIN + "www/SelteTra/getSearchKeyWords.php";
    public static String SEARCH_THEME = PROTOCOL + DOMAIN + "www/SelteTra/getSearchedThemes.php";
    public static String STICKER_STORE = PROTOCOL + DOMAIN + "www/SelteTra/getStickerStoreData.php";
    public static String TRENDING_THEME = PROTOCOL + DOMAIN + "www/SelteTra/getTrendingThemes.php";
    /**
     * Written out in full rather than built from DOMAIN, so it must be edited separately if the
     * host changes.
     */
    public static String ThemeFont = "https://keyboardthemes.example/www/SelteTra/DIYFonts/";
    /**
     * Both Google Play prefixes end with id= and need a developer or package id appended by the
     * caller.
     */
    public static String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/developer?id=";
    public static String URL_GOOGLE_PLAY_SHARE = "https://play.google.com/store/apps/details?id=";
    public static String URL_PREFIX = PROTOCOL + DOMAIN + "www/SelteTra/";
    public static String USERHIT = PROTOCOL + DOMAIN + "www/SelteTra/setUserHit.php";
}
