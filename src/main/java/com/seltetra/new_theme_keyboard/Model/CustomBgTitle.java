/*
 * Pairs a tab title with its tag. SoundThemeFragment builds ("VOLUME", "from_sound") and passes
 * the list to DiyActivity.settitle_Bg.
 */
package com.seltetra.new_theme_keyboard.Model;

/**
 * A DIY tab title and the "from" tag ("from_bg", "from_font", …) that picks the tab's content.
 */
public class CustomBgTitle {
    public String title;
    public String from;

    public CustomBgTitle(String title, String from) {
        this.title = title;
        this.from = from;
    }

    public String getTitle() {
        return this.title;
    }

    public String getFrom() {
        return this.from;
    }
}
