/*
 * Declares five string getters that every implementing item type must supply.
 */
package com.seltetra.new_theme_keyboard.Model;

public interface GenericModel {
    String getCat_name();

    String getName();

    String getPreview();

    String getType();

    String getBackground();
}
