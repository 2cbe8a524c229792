/*
 * Holds a key theme's name, preview image and key data as public strings set by the constructor,
 * with no accessors.
 */
package com.seltetra.new_theme_keyboard.Model;

public class KeyThemeModel {

    public String key_data;
    public String name;
    public String preview_image;

    public KeyThemeModel(String name, String preview_image, String key_data) {
        this.name = name;
        this.preview_image = preview_image;
        this.key_data = key_data;
    }
}
