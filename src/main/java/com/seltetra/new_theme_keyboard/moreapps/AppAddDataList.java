/*
 * Holds one promoted app: its package name, store link and the banner, icon, title and description
 * used for its native-ad card. Every field is public and starts as null. The setters are plain
 * assignments with no checks. native_banner has only a setter, so readers use the field directly.
 */
package com.seltetra.new_theme_keyboard.moreapps;

/**
 * One promoted app from the more-apps service: package, store link and its native-ad texts and images.
 */
public class AppAddDataList {
    /**
     * Package name of the promoted app.
     */
    public String package_name;
    /**
     * Link to the app's store listing.
     */
    public String app_link;
    /**
     * The only field with no getter.
     */
    public String native_banner;
    public String native_icon;
    public String native_title;
    public String native_desc;

    public String getPackage_name() {
        return this.package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_link() {
        return this.app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    /**
     * No trimming, validation or copying: the reference is stored as given.
     */
    public void setNative_banner(String native_banner) {
        this.native_banner = native_banner;
    }

    public String getNative_icon() {
        return this.native_icon;
    }

    public void setNative_icon(String native_icon) {
        this.native_icon = native_icon;
    }

    public String getNative_title() {
        return this.native_title;
    }

    public void setNative_title(String native_title) {
        this.native_title = native_title;
    }

    public String getNative_desc() {
        return this.native_desc;
    }

    public void setNative_desc(String native_desc) {
        this.native_desc = native_desc;
    }
}
