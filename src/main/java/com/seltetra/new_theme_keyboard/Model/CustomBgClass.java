package com.seltetra.new_theme_keyboard.Model;

public class CustomBgClass {
    public int imageView;
    public int position;
    public String from;

    /**
     * The int is stored under the name imageView, and from is taken as given; null is not checked.
     */
    public CustomBgClass(int imageView, String from, int position) {
        this.imageView = imageView;
        this.from = from;
        this.position = position;
    }

    public String getFrom() {
        return this.from;
    }

    public int getImageView() {
        return this.imageView;
    }

    public int getPosition() {
        return this.position;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImageView(int imageView) {
        this.imageView = imageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
