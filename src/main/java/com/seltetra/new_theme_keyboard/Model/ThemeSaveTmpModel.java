/*
 * Holds a set of keyboard theme settings laid out like ThemeSaveModel, with public fields plus
 * matching getters and setters, but without the themeType and diyKeySelect fields. The full
 * constructor takes 25 arguments and fills most fields at once, while the empty constructor leaves
 * every field null, 0 or false. Values pass through the accessors unchanged, and getKeyTrans here
 * returns int. setKeyboardBg forwards a key and value to PreferenceManager.saveData and does not
 * touch this object's fields.
 */
package com.seltetra.new_theme_keyboard.Model;

import android.content.Context;

import com.seltetra.new_theme_keyboard.preference.PreferenceManager;

public class ThemeSaveTmpModel {

    /**
     * These fourteen String settings are null until assigned. The full constructor sets eight of
     * them. Path, itemPath, folderName, themePreview, bgPreviewPath and resizebgPath stay null
     * until set through their setters or written directly.
     */
    public String themeName, bgPath, Path, itemPath, folderName, packName, fontPath, effect_path, themePreview, bgPreviewPath, resizebgPath, keyboard_gif_bigPreview, keyboard_gif_smallPreview, gif_bg_image;
    /**
     * This is set by the full constructor and is otherwise null. No method here reads it, and
     * setKeyboardBg takes its own Context argument instead.
     */
    public Context context;
    /**
     * Each of these ten int settings is an argument of the full constructor and is 0 under the
     * empty one. Setters store any value, including negatives, without checks.
     */
    public int textColor, hintColor, live_preview_color, menu_color_final, selectedSountID, effect_pos, suggestiontextsize, textsize, text_shadow_value, keyboardHeight;
    /**
     * All five flags are set by the full constructor and are false otherwise.
     */
    public boolean isPreviewColorChange, menu_color_check_save, text_shadow, effect_on, prevEnable;
    /**
     * This is declared apart from the other ints but treated alike: it is set by the full
     * constructor and is 0 by default. getKeyTrans returns it as an int, whereas ThemeSaveModel's
     * getter widens it to float.
     */
    public int KeyTrans;

    /**
     * Creates an empty instance for field-by-field filling; only Java's zero values apply.
     */
    public ThemeSaveTmpModel() {}

    /**
     * Copies each argument into its same-named field. Compared with ThemeSaveModel's constructor
     * there is no diyKeySelect or themeType, so packName follows bgPath directly and a call
     * written for that constructor will not compile against this one. The five booleans and the
     * eight consecutive ints from live_preview_color to text_shadow_value share types, so an
     * argument placed one slot off still compiles and ends up in a neighbouring field.
     */
    public ThemeSaveTmpModel(Context context, String themeName, String bgPath,
                             String packName, int textColor, int hintColor,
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
     * Hands the key and value to PreferenceManager.saveData with the Context argument rather than
     * the stored context. No field here is read or updated, so bgPath and the other values must be
     * set separately to reflect the saved value.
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
     * Writes the capitalised field Path from the lower-case parameter, so no this. prefix is
     * needed.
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
     * The setter name lacks the is prefix that the field and getter carry, so the field
     * isPreviewColorChange is reached through setPreviewColorChange.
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
     * Returns the stored int unchanged, unlike the float-returning getter in ThemeSaveModel, so
     * code that switches between the two models may need a cast or a different variable type.
     */
    public int getKeyTrans() {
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
