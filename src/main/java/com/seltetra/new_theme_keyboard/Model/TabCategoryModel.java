/*
 * Plain holder with one public field and a getter. No equality is defined, so two tabs with the
 * same name are still different objects.
 */
package com.seltetra.new_theme_keyboard.Model;

/**
 * A GIF category tab, identified by its name.
 */
public class TabCategoryModel {
    public String name;

    public TabCategoryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
