/*
 * Carries the settings of a keyboard theme as public fields: asset paths for keys, background,
 * items, font, effect and GIFs, plus colours, sizes, toggles and selectedSountID, so that one
 * instance can be serialized whole. Three constructors fill it to different depths. The short one
 * sets only the pack, name, asset flag and origin; the long one sets nearly everything; the
 * no-argument one leaves every field at its default. Path, keyPath, resizebgPath, bgPreviewPath
 * and themePreview are set by no constructor and get a value only through their setters or direct
 * field writes.
 */
package com.seltetra.new_theme_keyboard.Model;

import android.content.Context;

import java.io.Serializable;

/**
 * Implements Serializable and holds a Context field. Context is not Serializable, so the field is
 * transient: it is skipped when serializing and reads back as null after deserialization.
 */
public class StaticThemeModel implements Serializable {
    /**
     * The field names and types make up the serialized form. No serialVersionUID is declared, so
     * Java derives one from the class shape, and adding, renaming or retyping any field makes
     * previously serialized copies fail to deserialize.
     */
    public boolean menu_color_check_save;
    public String Path;
    public int textColor;
    public int hintColor;
    public String name;
    public String folderName;
    public String themePreview;
    public String keyPath;
    public String bgPath;
    public String itemPath;
    public String resizebgPath;
    public String bgPreviewPath;
    public String fontPath;
    public String packName;
    /**
     * menu_color_check_save, folderName, prevEnable, menu_color_final, textsize,
     * suggestiontextsize, keyboardHeight, fromAsset and context have no accessors and are read and
     * written only as public fields.
     */
    public boolean isPreviewColorChange;
    public boolean text_shadow;
    public boolean effect_on;
    public int effect_pos;
    public String effect_path;
    public boolean prevEnable;
    public int live_preview_color;
    public int menu_color_final;
    public int KeyTrans;
    public int selectedSountID;
    public int textsize;
    public int text_shadow_value;
    /**
     * Only the long constructor assigns this field; the short and no-argument constructors leave
     * it null even before any serialization.
     */
    public transient Context context;
    public String keyboard_gif_bigPreview;
    public String keyboard_gif_smallPreview;
    public String gif_bg_image;
    public boolean fromAsset;
    public String from;
    public int suggestiontextsize;
    public int keyboardHeight;

    /**
     * Sets only packName, fromAsset, name and from. Every other field keeps its default (null for
     * strings and context, 0 for ints, false for booleans), so reading textColor or keyboardHeight
     * from a model built this way yields 0.
     */
    public StaticThemeModel(String packName,String name,boolean fromAsset,String from) {
        this .packName = packName;
        this .fromAsset = fromAsset;
        this .name = name;
        this .from = from;
    }

    /**
     * Takes 29 arguments. Long runs of the same type sit side by side: the booleans from
     * isPreviewColorChange to prevEnable, and the ints from live_preview_color to
     * text_shadow_value, where suggestiontextsize comes before textsize. A misordered call
     * therefore compiles and silently stores values in the wrong fields.
     */
    public StaticThemeModel(Context context,String name, String folderName, String itemPath, String bgPath, String packName, int textColor, int hintColor,
                            String fontPath, boolean isPreviewColorChange, boolean menu_color_check_save, boolean text_shadow, boolean effect_on,
                            boolean prevEnable, int live_preview_color, int menu_color_final, int KeyTrans, int selectedSountID, int effect_pos,   int suggestiontextsize,  int textsize, int text_shadow_value, String keyboard_gif_bigPreview,
            String keyboard_gif_smallPreview, String gif_bg_image,String effect_path,int keyboardHeight,boolean fromAsset,String from) {
        this.context = context;
        this.name = name;
        this.folderName = folderName;
        this.itemPath = itemPath;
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
        this.effect_path=effect_path;
        this.keyboardHeight=keyboardHeight;
        this.fromAsset=fromAsset;
        this. from =from ;
    }

    public String getBgPath() {
        return this.bgPath;
    }

    public String getBgPreviewPath() {
        return this.bgPreviewPath;
    }

    public String getEffect_path() {
        return this.effect_path;
    }

    public int getEffect_pos() {
        return this.effect_pos;
    }

    public String getFontPath() {
        return this.fontPath;
    }

    public String getFrom() {
        return this.from;
    }

    public String getGif_bg_image() {
        return this.gif_bg_image;
    }

    public int getHintColor() {
        return this.hintColor;
    }

    /**
     * The getter for this boolean uses a get prefix, while effect_on and text_shadow use is, so
     * callers must match each spelling.
     */
    public boolean getIsPreviewColorChange() {
        return this.isPreviewColorChange;
    }

    public String getItemPath() {
        return this.itemPath;
    }

    public String getKeyPath() {
        return this.keyPath;
    }

    public int getKeyTrans() {
        return this.KeyTrans;
    }

    public String getKeyboard_gif_smallPreview() {
        return this.keyboard_gif_smallPreview;
    }

    public int getLive_preview_color() {
        return this.live_preview_color;
    }

    public String getName() {
        return this.name;
    }

    /**
     * packName has no setter; it is assigned by the two argument constructors or by writing the
     * public field.
     */
    public String getPackName() {
        return this.packName;
    }

    /**
     * Returns the capitalised Path field, which is separate from keyPath, bgPath and the other
     * path fields and is set only through setPath or a direct write.
     */
    public String getPath() {
        return this.Path;
    }

    public String getResizebgPath() {
        return this.resizebgPath;
    }

    public int getSelectedSountID() {
        return this.selectedSountID;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getText_shadow_value() {
        return this.text_shadow_value;
    }

    public String getThemePreview() {
        return this.themePreview;
    }

    /**
     * The lower-case k here and in setkeyboard_gif_bigPreview differs from
     * getKeyboard_gif_smallPreview, so the big and small accessors are not spelled symmetrically.
     */
    public String getkeyboard_gif_bigPreview() {
        return this.keyboard_gif_bigPreview;
    }

    public boolean isEffect_on() {
        return this.effect_on;
    }

    public boolean isText_shadow() {
        return this.text_shadow;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setBgPreviewPath(String bgPreviewPath) {
        this.bgPreviewPath = bgPreviewPath;
    }

    public void setEffect_on(boolean effect_on) {
        this.effect_on = effect_on;
    }

    public void setEffect_path(String effect_path) {
        this.effect_path = effect_path;
    }

    public void setEffect_pos(int effect_pos) {
        this.effect_pos = effect_pos;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGif_bg_image(String gif_bg_image) {
        this.gif_bg_image = gif_bg_image;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setIsPreviewColorChange(boolean isPreviewColorChange) {
        this.isPreviewColorChange = isPreviewColorChange;
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    public void setKeyTrans(int keyTrans) {
        this.KeyTrans = keyTrans;
    }

    public void setKeyboard_gif_smallPreview(String keyboard_gif_smallPreview) {
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
    }

    public void setLive_preview_color(int live_preview_color) {
        this.live_preview_color = live_preview_color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.Path = path;
    }

    public void setResizebgPath(String resizebgPath) {
        this.resizebgPath = resizebgPath;
    }

    public void setSelectedSountID(int selectedSountID) {
        this.selectedSountID = selectedSountID;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setText_shadow(boolean text_shadow) {
        this.text_shadow = text_shadow;
    }

    public void setText_shadow_value(int text_shadow_value) {
        this.text_shadow_value = text_shadow_value;
    }

    public void setThemePreview(String themePreview) {
        this.themePreview = themePreview;
    }

    public void setkeyboard_gif_bigPreview(String keyboard_gif_bigPreview) {
        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
    }
    /**
     * Leaves every field at its default, including a null context, so callers must fill the fields
     * they need through setters or direct writes afterwards.
     */
    public StaticThemeModel() {

    }
}
