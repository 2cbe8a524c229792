/*
 * Wraps a single language name string, set by the constructor and read or replaced through
 * getmLanguageName and setmLanguageName.
 */
package com.seltetra.new_theme_keyboard.Model;

public class NgonNguModel {
    private String mLanguageName;

    public NgonNguModel(String languageName) {
        this.mLanguageName = languageName;
    }

    public String getmLanguageName() {
        return this.mLanguageName;
    }

    public void setmLanguageName(String mLanguageName) {
        this.mLanguageName = mLanguageName;
    }
}
