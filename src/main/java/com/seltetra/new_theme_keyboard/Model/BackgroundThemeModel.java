/*
 * Holds one background theme as four public mutable strings and serves them through GenericModel's
 * getters, so setters and direct field writes both change what callers read.
 */
package com.seltetra.new_theme_keyboard.Model;

public class BackgroundThemeModel implements GenericModel {


    public String preview, name, background, cat_name;


    /**
     * Parameters run name, preview, background, cat_name, which is not the field declaration
     * order, so swapped String arguments still compile.
     */
    public BackgroundThemeModel(String name, String preview, String background,
                                String cat_name)
    {
        this.preview = preview;
        this.name = name;
        this.background=background;
        this.cat_name = cat_name;
    }



    public void setBackground(String background) {
        this.background = background;
    }

    @Override
    public String getBackground() {
        return background;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getCat_name() {
        return this.cat_name;
    }

    @Override
    public String getPreview() {
        return this.preview;
    }

    /**
     * Reports cat_name, the same value as getCat_name, so the category doubles as the type.
     */
    @Override
    public String getType() {
        return this.cat_name;
    }
}
