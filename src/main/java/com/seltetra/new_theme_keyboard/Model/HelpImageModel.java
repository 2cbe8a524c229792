/*
 * Pairs an int drawable value with a caption string; there is no explicit constructor, so the int
 * starts at 0 and the text at null until the setters run.
 */
package com.seltetra.new_theme_keyboard.Model;

public class HelpImageModel {
    private int image_drawable;
    private String image_text;

    public int getImage_drawable() {
        return this.image_drawable;
    }

    public String getImage_text() {
        return this.image_text;
    }

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }

    public void setImage_text(String image_text) {
        this.image_text = image_text;
    }
}
