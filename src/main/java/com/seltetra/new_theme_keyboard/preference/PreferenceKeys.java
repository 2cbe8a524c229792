/*
 * Holds constants only and never touches preferences itself. SimpleIME opens THEME_PREFS privately
 * in its onCreate, and the keys are read and written by whichever screens use them.
 */
package com.seltetra.new_theme_keyboard.preference;

/**
 * Name of the app's preferences file and the keys that are shared by name across screens.
 */
public class PreferenceKeys {
    public static final String THEME_PREFS = "theme_prefs";
    public static final String APP_OPEN_LOG_TAG = "app_open_log";
    /**
     * The stored key is the string value, not the constant's name. Changing a value makes settings
     * saved under the old string unreadable.
     */
    public static final String STAP_1_COMPLETE = "step_1_complete";
    public static final String STAP_2_COMPLETE = "step_2_complete";
    public static final String LOAD_PREDICTION = "load_prediction";
    public static final String LOAD_DEFAULT_THEME = "load_default_theme";
    public static final String APP_VERSION_CODE = "app_version_code";
    public static final String CONTACTS_SUGGESTION_ENABLE = "contacts_suggestion_enable";
    public static final String AUTO_CURRACT_ENABLE = "auto_correct_enable";
    // Same key as ThemePrefrenceManager's "image_preview_color".
    public static final String IMAGE_PREVIEW_COLOR = "image_preview_color";
}
