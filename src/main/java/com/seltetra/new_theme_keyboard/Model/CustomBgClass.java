package com.seltetra.new_theme_keyboard.Model;

public class CustomBgClass {
    public int imageResId;
    public int position;
    public String from;

    /**
     * The int is stored under the name imageResId, and from is taken as given; null is not checked.
     */
    public CustomBgClass(int imageResId, String from, int position) {
        this.imageResId = imageResId;
        this.from = from;
        this.position = position;
    }

    public String getFrom() {
        return this.from;
    }

    public int getImageResId() {
        return this.imageResId;
    }

    public int getPosition() {
        return this.position;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
