/*
 * Holds one set of keyboard theme settings as public fields that can be read or written directly
 * or through the matching getters and setters. The full constructor fills most fields in one call,
 * while the empty constructor leaves every field null, 0 or false until setters or direct writes
 * fill it. No accessor checks or converts its value except getKeyTrans, which widens the int to
 * float. setKeyboardBg is the only method that reaches outside the object: it passes a key and
 * value to PreferenceManager.saveData without reading or changing any field here.
 */
package com.seltetra.new_theme_keyboard.Model;

import android.content.Context;

import com.seltetra.new_theme_keyboard.preference.PreferenceManager;

public class ThemeSaveModel {

    /**
     * These String settings stay null until assigned. The full constructor sets nine of them.
     * Path, itemPath, folderName, themePreview, bgPreviewPath and resizebgPath are not among its
     * parameters, so they stay null after either constructor until their setters run or the fields
     * are written directly.
     */
    public String themeName, bgPath,Path,itemPath,folderName,packName, themeType, fontPath, effect_path, themePreview, bgPreviewPath, resizebgPath, keyboard_gif_bigPreview, keyboard_gif_smallPreview, gif_bg_image;
    /**
     * This is set by the full constructor and is otherwise null. No method in this class reads it,
     * and setKeyboardBg uses its own Context argument rather than this field.
     */
    public Context context;
    /**
     * All eleven int settings are arguments of the full constructor, and with the empty
     * constructor each starts at 0. Setters store whatever they are given, so no range is enforced
     * here and a negative or zero value passes through unchanged.
     */
    public int textColor, KeyTrans, hintColor, live_preview_color, menu_color_final, selectedSountID, effect_pos, suggestiontextsize, textsize, text_shadow_value, keyboardHeight;
    /**
     * All six flags are arguments of the full constructor and start false under the empty
     * constructor.
     */
    public boolean isPreviewColorChange, menu_color_check_save, text_shadow, effect_on, prevEnable, diyKeySelect;

    /**
     * Builds an empty model for callers that fill it field by field; nothing is validated or
     * defaulted beyond Java's own zero values.
     */
    public ThemeSaveModel() {}

    /**
     * Copies each argument into the field of the same name. The parameter order differs from the
     * field declaration order: diyKeySelect comes fourth, right after bgPath, and keyboardHeight
     * comes last, after effect_path. Long runs of same-typed parameters, such as the five booleans
     * from isPreviewColorChange to prevEnable or the eight ints from live_preview_color to
     * text_shadow_value, mean a swapped argument still compiles and lands in the wrong field.
     */
    public ThemeSaveModel(Context context, String themeName, String bgPath,
                          boolean diyKeySelect,
                          String themeType, String packName, int textColor, int hintColor,
                          String fontPath,
                          boolean isPreviewColorChange, boolean menu_color_check_save, boolean text_shadow,
                          boolean effect_on, boolean prevEnable,
                          int live_preview_color, int menu_color_final,
                          int KeyTrans,
                          int selectedSountID,
                          int effect_pos,
                          int suggestiontextsize,
                          int textsize,
                          int text_shadow_value,
                          String keyboard_gif_bigPreview,
                          String keyboard_gif_smallPreview,
                          String gif_bg_image,
                          String effect_path,
                          int keyboardHeight) {
        this.themeName = themeName;
        this.context = context;
        this.bgPath = bgPath;
        this.diyKeySelect = diyKeySelect;
        this.themeType = themeType;
        this.packName = packName;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.fontPath = fontPath;
        this.isPreviewColorChange = isPreviewColorChange;
        this.menu_color_check_save = menu_color_check_save;
        this.text_shadow = text_shadow;
        this.effect_on = effect_on;
        this.prevEnable = prevEnable;
        this.live_preview_color = live_preview_color;
        this.menu_color_final = menu_color_final;
        this.KeyTrans = KeyTrans;
        this.selectedSountID = selectedSountID;
        this.effect_pos = effect_pos;
        this.suggestiontextsize = suggestiontextsize;
        this.textsize = textsize;
        this.text_shadow_value = text_shadow_value;
        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
        this.gif_bg_image = gif_bg_image;
        this.effect_path = effect_path;
        this.keyboardHeight = keyboardHeight;
    }

    /**
     * Passes the key and value straight to PreferenceManager.saveData with the Context given here,
     * not the stored context field. It neither reads nor updates bgPath or any other field, so the
     * object's own values stay unchanged and must be set separately if they should match what was
     * saved.
     */
    public void setKeyboardBg(Context context, String key, String value) {
        PreferenceManager.saveData(context, key, value);
    }

    public String getBgPreviewPath() {
        return bgPreviewPath;
    }

    public void setBgPreviewPath(String bgPreviewPath) {
        this.bgPreviewPath = bgPreviewPath;
    }

    public String getThemePreview() {
        return themePreview;
    }

    public void setThemePreview(String themePreview) {
        this.themePreview = themePreview;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public boolean isDiyKeySelect() {
        return diyKeySelect;
    }

    public void setDiyKeySelect(boolean diyKeySelect) {
        this.diyKeySelect = diyKeySelect;
    }

    public String getResizebgPath() {
        return resizebgPath;
    }

    public void setResizebgPath(String resizebgPath) {
        this.resizebgPath = resizebgPath;
    }

    public String getItemPath() {
        return itemPath;
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public String getPath() {
        return Path;
    }

    /**
     * Writes the capitalised field Path; because the parameter is the lower-case path, no this.
     * prefix is needed.
     */
    public void setPath(String path) {
        Path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public boolean isPreviewColorChange() {
        return isPreviewColorChange;
    }

    /**
     * The setter name drops the is prefix that the field keeps, so the field isPreviewColorChange
     * is reached through setPreviewColorChange and read through isPreviewColorChange().
     */
    public void setPreviewColorChange(boolean previewColorChange) {
        isPreviewColorChange = previewColorChange;
    }

    public boolean isMenu_color_check_save() {
        return menu_color_check_save;
    }

    public void setMenu_color_check_save(boolean menu_color_check_save) {
        this.menu_color_check_save = menu_color_check_save;
    }

    public boolean isText_shadow() {
        return text_shadow;
    }

    public void setText_shadow(boolean text_shadow) {
        this.text_shadow = text_shadow;
    }

    public boolean isEffect_on() {
        return effect_on;
    }

    public void setEffect_on(boolean effect_on) {
        this.effect_on = effect_on;
    }

    public boolean isPrevEnable() {
        return prevEnable;
    }

    public void setPrevEnable(boolean prevEnable) {
        this.prevEnable = prevEnable;
    }

    public int getLive_preview_color() {
        return live_preview_color;
    }

    public void setLive_preview_color(int live_preview_color) {
        this.live_preview_color = live_preview_color;
    }

    public int getMenu_color_final() {
        return menu_color_final;
    }

    public void setMenu_color_final(int menu_color_final) {
        this.menu_color_final = menu_color_final;
    }

    /**
     * Widens the stored int to float, so a stored 40 is returned as 40.0f, even though setKeyTrans
     * and the field both use int.
     */
    public float getKeyTrans() {
        return KeyTrans;
    }

    public void setKeyTrans(int keyTrans) {
        KeyTrans = keyTrans;
    }

    public int getSelectedSountID() {
        return selectedSountID;
    }

    public void setSelectedSountID(int selectedSountID) {
        this.selectedSountID = selectedSountID;
    }

    public int getEffect_pos() {
        return effect_pos;
    }

    public void setEffect_pos(int effect_pos) {
        this.effect_pos = effect_pos;
    }

    public int getSuggestiontextsize() {
        return suggestiontextsize;
    }

    public void setSuggestiontextsize(int suggestiontextsize) {
        this.suggestiontextsize = suggestiontextsize;
    }

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }

    public int getText_shadow_value() {
        return text_shadow_value;
    }

    public void setText_shadow_value(int text_shadow_value) {
        this.text_shadow_value = text_shadow_value;
    }

    public String getKeyboard_gif_bigPreview() {
        return keyboard_gif_bigPreview;
    }

    public void setKeyboard_gif_bigPreview(String keyboard_gif_bigPreview) {
        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
    }

    public String getKeyboard_gif_smallPreview() {
        return keyboard_gif_smallPreview;
    }

    public void setKeyboard_gif_smallPreview(String keyboard_gif_smallPreview) {
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
    }

    public String getGif_bg_image() {
        return gif_bg_image;
    }

    public void setGif_bg_image(String gif_bg_image) {
        this.gif_bg_image = gif_bg_image;
    }

    public String getEffect_path() {
        return effect_path;
    }

    public void setEffect_path(String effect_path) {
        this.effect_path = effect_path;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }
}
