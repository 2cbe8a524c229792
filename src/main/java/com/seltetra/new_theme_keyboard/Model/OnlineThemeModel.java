/*
 * Holds one online theme entry as sixteen public strings, all set by a single constructor. Flags
 * such as isPremium, is_ad and the two direct-availability fields are stored as text rather than
 * booleans, so callers compare string values instead of testing flags. Every field has a getter,
 * though three use names that differ from the field: pkg_name is read through getPackName, and
 * is_ad and user_hit through the lower-case getis_ad and getuser_hit. Only seven fields have
 * setters; the rest change only by writing the public field.
 */
package com.seltetra.new_theme_keyboard.Model;

public class OnlineThemeModel {
    public String applybutton;
    public String fullpreivew;
    public String isPremium;
    public String name;
    public String pkg_name;
    public String screenshot;
    public String theme_color;
    public String theme_direct_available;
    public String theme_direct_available_free;
    public String theme_direct_download_link;
    public String theme_small_preview;
    public String theme_text_color;
    public String theme_type;
    public String url;
    public String user_hit;
    public String is_ad;

    /**
     * The sixteen String parameters run name, screenshot, fullpreivew, applybutton, url, user_hit,
     * pkg_name, is_ad, theme_color, theme_text_color, theme_small_preview,
     * theme_direct_download_link, theme_direct_available, theme_direct_available_free, isPremium,
     * theme_type. Because every parameter has the same type, the compiler cannot catch a swapped
     * pair, so each call site must follow this order exactly.
     */
    public OnlineThemeModel(String name, String screenshot, String fullpreivew, String applybutton, String url,
                            String user_hit, String pkg_name, String is_ad, String theme_color, String theme_text_color,
                            String theme_small_preview, String theme_direct_download_link, String theme_direct_available,
                            String theme_direct_available_free, String isPremium ,String theme_type) {
        this.name = name;
        this.screenshot = screenshot;
        this.fullpreivew = fullpreivew;
        this.applybutton = applybutton;
        this.user_hit = user_hit;
        this.url = url;
        this.pkg_name = pkg_name;
        this.is_ad = is_ad;
        this.theme_color = theme_color;
        this.theme_text_color = theme_text_color;
        this.theme_small_preview = theme_small_preview;
        this.theme_direct_download_link = theme_direct_download_link;
        this.theme_direct_available = theme_direct_available;
        this.theme_direct_available_free = theme_direct_available_free;
        this.isPremium = isPremium;
        this.theme_type = theme_type;

    }

    public String getApplybutton() {
        return this.applybutton;
    }

    public String getFullpreivew() {
        return this.fullpreivew;
    }

    public String getIsPremium() {
        return this.isPremium;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Exposes pkg_name under a different name; there is no matching setter, so the value changes
     * only through the public field.
     */
    public String getPackName() {
        return this.pkg_name;
    }

    public String getScreenshot() {
        return this.screenshot;
    }

    public String getTheme_color() {
        return this.theme_color;
    }

    public String getTheme_direct_available() {
        return this.theme_direct_available;
    }

    /**
     * Unlike theme_direct_available, this field has no setter and changes only by writing the
     * public field.
     */
    public String getTheme_direct_available_free() {
        return this.theme_direct_available_free;
    }

    public String getTheme_direct_download_link() {
        return this.theme_direct_download_link;
    }

    public String getTheme_small_preview() {
        return this.theme_small_preview;
    }

    public String getTheme_text_color() {
        return this.theme_text_color;
    }

    public String getTheme_type() {
        return this.theme_type;
    }


    public String getUrl() {
        return this.url;
    }

    /**
     * These two getters use a lower-case prefix with the raw field name, so callers and any
     * reflection-based tooling must use these exact spellings.
     */
    public String getis_ad() {
        return this.is_ad;

    }


    public String getuser_hit() {
        return this.user_hit;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public void setTheme_direct_available(String theme_direct_available) {
        this.theme_direct_available = theme_direct_available;
    }

    public void setTheme_direct_download_link(String theme_direct_download_link) {
        this.theme_direct_download_link = theme_direct_download_link;
    }

    public void setTheme_small_preview(String theme_small_preview) {
        this.theme_small_preview = theme_small_preview;
    }

    public void setTheme_text_color(String theme_text_color) {
        this.theme_text_color = theme_text_color;
    }

    public void setTheme_type(String theme_type) {
        this.theme_type = theme_type;
    }


}
