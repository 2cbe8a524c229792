/*
 * Holds one font entry as five public strings that the constructor fills and that paired getters
 * and setters read or replace; the fields are public, so callers can also bypass the accessors.
 */
package com.seltetra.new_theme_keyboard.Model;

public class FontFreeModel {
    public String fromfont;
    public String id;
    public String name;
    public String preview_img;

    public String font_file;

    /**
     * The argument order is name, fromfont, preview_img, font_file, id, which differs from the
     * field order; all five are Strings, so a swapped pair compiles and silently stores values in
     * the wrong fields.
     */
    public FontFreeModel(String name, String fromfont, String preview_img, String font_file, String id) {

        this.fromfont = fromfont;
        this.name = name;
        this.preview_img = preview_img;
        this.font_file = font_file;
        this.id = id;

    }

    public String getFont_file() {
        return this.font_file;
    }

    public String getFromfont() {
        return this.fromfont;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPreview_img() {
        return this.preview_img;
    }

    public void setFont_file(String font_file) {
        this.font_file = font_file;
    }

    public void setFromfont(String fromfont) {
        this.fromfont = fromfont;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }

}
