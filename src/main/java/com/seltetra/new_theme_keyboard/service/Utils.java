/*
 * Holds the keyboard and theme settings as process-wide static fields, which the app screens and
 * the keyboard service read and write directly. setStaticVariables loads most of them from the
 * THEME_PREFS shared preferences; until it runs, the field initialisers act as the values. The
 * helper methods pass unit conversions and bitmap sampling on to other classes, and wrap
 * reflection so that failures come back as null or a caller-chosen default. The setPhoto methods
 * decode a background image from assets or from another installed package. They then write it to
 * the same app file and store its path, so the keyboard image comes from whichever source ran
 * last.
 */
package com.seltetra.new_theme_keyboard.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.SplashActivity;
import com.seltetra.new_theme_keyboard.Fragment.MyThemeFragment;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveTmpModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

/**
 * Keyboard and theme state shared by the app screens and the keyboard service, plus small helpers.
 */
public final class Utils {

    // Keyboard size and text sizes; -1 heights mean "not chosen yet" (FontListActivity checks it).
    public static int KeyboardHeight = 465;
    /**
     * Stays -1 until setStaticVariables finds a saved "height", because that read falls back to
     * the field's current value.
     */
    public static int DynamicKeyboardHeight = -1;
    public static int DynamicKeyboardHeightLandScape = -1;
    public static int progressDefaultLand = 50;
    public static int keypadtextSize = 14;
    /**
     * setStaticVariables overwrites this with a value derived from "suggestion_size", so 15 only
     * holds before that call.
     */
    public static int suggestiontextsize = 15;
    // Screen width in dp, filled by setStaticVariables.
    public static int w = 360;

    // Current theme.
    public static ThemeSaveModel themeSaveModel = new ThemeSaveModel();
    public static ThemeSaveTmpModel themeSaveTmpModel = new ThemeSaveTmpModel();
    public static String onlineSelectedThemePackageName = "";
    public static boolean onlineThemeSelected;
    public static boolean isPreviewEnabled = true;
    public static boolean isFontStyle;
    public static int defaultBgColor = Color.BLACK;
    /**
     * setStaticVariables loads this from "KeyTrans", using 255 when the key is missing;
     * transparentKeytmp is not loaded there.
     */
    public static int transparentKey = 255;
    public static int transparentKeytmp = 255;
    public static int textColorCode = Color.WHITE;
    public static int hintColorCode = Color.WHITE;
    public static int swipeColorCode = Color.WHITE;
    public static boolean isHintColorSet;

    // Fonts: style 0 is the default typeface, styles past fontFromAsset are downloaded fonts.
    public static int CurrentFontStyle;
    public static ArrayList<String> fontFromAsset = new ArrayList<>(Arrays.asList("fancyfont.ttf", "font/subtext.otf"));
    public static int SelectedFancyFont;
    public static boolean isApplyFancy;
    /**
     * These paths are concatenated once, when the class is initialised, so a later change to
     * Data.file_path does not reach them.
     */
    public static String rootPath = Data.file_path + "/KeyboardData";
    public static String storePath = rootPath + "/store";
    public static String appDataPath = rootPath + "/appData";

    // Language, typing, swipe and suggestions.
    public static int CurrentLang;
    public static boolean isCapsOn = true;
    public static String SwipeWords = "";
    public static boolean isSwipe;
    public static boolean swipeEnable;
    public static boolean isMoving;
    public static boolean deleteFlg;
    public static boolean tmpdeletefalg = true;
    public static boolean SuggestionView = true;
    public static boolean isWordPrediction = true;
    public static boolean emojisupport = true;
    public static String tempTemplateItem = "";
    public static String selectedCateGory = "";

    // Key preview popup, created by MyKeyboardView.
    public static PopupWindow popup;
    public static boolean popupAnim;
    public static TextView keyPreviewText;

    // Sound and vibration; soundList entry 0 means "no sound", soundImageList has one image per entry.
    public static boolean isSoundOn = true;
    public static boolean isVibrateOn = true;
    public static float VolumeProgress = 10f;
    public static float progress = 10f;
    public static float mFxVolume = 0.1f;
    public static int selectedSountID;
    /**
     * Entry 0 is the plain int 0 rather than a raw resource id. Both arrays must keep the same
     * length and order, because an index into one stands for the same sound in the other.
     */
    public static int[] soundList = {0, R.raw.key_click_1, R.raw.key_click_2, R.raw.key_click_3, R.raw.key_click_4};
    public static int[] soundImageList = {R.drawable.sound_0, R.drawable.sound_1, R.drawable.sound_2, R.drawable.sound_3, R.drawable.sound_4};

    /**
     * A daemon timer, so its single background thread, created when the class loads, does not keep
     * the process alive.
     */
    public static Timer timer = new Timer(true);

    public static int DpToPx(Context context, int dp) {
        return MyThemeFragment.dpToPx(context, dp);
    }

    public static float dp2px(Resources resources, float dp) {
        return ListOnlineThemeActivity.dp2px(resources, dp);
    }

    public static int pxFromDp(Context context, float dp) {
        // The cast drops any fractional part of the converted value, so 10.7 px becomes 10.
        return (int) SplashActivity.pxFromDp(context, dp);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return DiyActivity.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    public static boolean isEnglish() {
        // Every value accepted here is also in isEnglishCharacter's list, so isEnglish() true
        // implies isEnglishCharacter() true.
        return CurrentLang == 0 || CurrentLang == 1 || CurrentLang == 2;
    }

    // Languages written with Latin letters, which have upper and lower case.
    public static boolean isEnglishCharacter() {
        // The list is rebuilt on each call; CurrentLang is autoboxed and compared by Integer
        // equality.
        return Arrays.asList(0, 1, 2, 5, 6, 7, 8, 9, 10, 11, 12, 18, 19, 20, 24, 25, 26, 28, 29, 30, 33, 34, 35, 36, 42, 47, 48).contains(CurrentLang);
    }

    // True when the device font can draw every character of text.
    public static boolean isSupported(Context context, String text) {
        // Paint.hasGlyph exists only from API 23, so older devices always get true. The check uses
        // a fresh Paint's default typeface, not any font the keyboard applies.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || new Paint().hasGlyph(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both lead to false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Class.getMethod finds only public methods, including inherited ones; the null it returns for
     * a missing method is meant to be passed straight to invoke.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    // Returns defaultValue when the method is missing or the call fails.
    public static Object invoke(Object receiver, Object defaultValue, Method method, Object... args) {
        if (method == null) {
            return defaultValue;
        }
        try {
            // For a static method the receiver is ignored, and primitive results come back boxed.
            // Exceptions thrown inside the target arrive wrapped and are caught here too, so every
            // failure yields defaultValue.
            return method.invoke(receiver, args);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // Draws front over back (scaled to front's size); a null back gives a copy of front.
    public static Bitmap MergeBitmap(Bitmap back, Bitmap front) {
        // The result always has front's size and the ARGB_8888 config, so front must not be null.
        Bitmap result = Bitmap.createBitmap(front.getWidth(), front.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (back != null) {
            // A null source rect takes the whole of back, which is stretched into the destination
            // rect.
            canvas.drawBitmap(back, null, new Rect(0, 0, front.getWidth(), front.getHeight()), null);
        }
        // Drawn second so front sits on top; its transparent pixels let back show through.
        canvas.drawBitmap(front, 0, 0, null);
        return result;
    }

    /**
     * Makes built-in background number index (a file of assets/background/) the keyboard image:
     * it is written to files/keyboard_image.png, and "keyboard_bg_path" and "theme_no" are stored.
     */
    public static void setPhoto(Context context, int index) {
        try {
            // An index outside the listed files throws. The exception is caught below and logged,
            // and nothing is saved.
            String name = context.getAssets().list("background")[index];
            InputStream in = context.getAssets().open("background/" + name);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            saveKeyboardImage(context, bitmap);
            // Reached only if saveKeyboardImage did not throw, so "theme_no" never points at an
            // image that failed to save.
            PreferenceManager.saveData(context, "theme_no", index);
        } catch (Exception e) {
            Log.e("Utils", "setPhoto " + index + ": " + e);
        }
    }

    // Makes the "keyboard_image" drawable of the installed theme package the keyboard image.
    public static void setPhotoFromOnlineTheme(Context context, String packageName) {
        try {
            // An uninstalled package throws here and is logged; a null decoded bitmap makes
            // saveKeyboardImage throw, which is logged the same way.
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            int id = resources.getIdentifier("keyboard_image", "drawable", packageName);
            saveKeyboardImage(context, BitmapFactory.decodeResource(resources, id));
        } catch (Exception e) {
            Log.e("Utils", "setPhotoFromOnlineTheme " + packageName + ": " + e);
        }
    }

    /**
     * Behaves exactly like setPhotoFromOnlineTheme.
     */
    public static void setPhotoFromOnlineThemeDiy(Context context, String packageName) {
        setPhotoFromOnlineTheme(context, packageName);
    }

    private static void saveKeyboardImage(Context context, Bitmap bitmap) throws IOException {
        // Checked before the file is opened, because opening the FileOutputStream truncates the
        // previous image.
        if (bitmap == null) {
            throw new IOException("no image");
        }
        File file = new File(context.getFilesDir(), "keyboard_image.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The path is stored only after the image is written and the stream closed.
        PreferenceManager.saveData(context, "keyboard_bg_path", file.getAbsolutePath());
    }

    // Fills the keyboard state above from the theme preferences.
    public static void setStaticVariables(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp, for example 1080 px at density 3.0 gives 360; the cast truncates.
        w = (int) (metrics.widthPixels / metrics.density);
        // These four reads fall back to the current field values, so a missing key keeps what the
        // field already holds.
        DynamicKeyboardHeight = prefs.getInt("height", DynamicKeyboardHeight);
        DynamicKeyboardHeightLandScape = prefs.getInt("keyboardHeightLand", DynamicKeyboardHeightLandScape);
        progressDefaultLand = prefs.getInt("progressDefaultLand", progressDefaultLand);
        keypadtextSize = prefs.getInt("keypadtextSize", keypadtextSize);
        // Same size formula as DiyActivity.showDiyhintTextsize: stored 50 gives 15.
        suggestiontextsize = (prefs.getInt("suggestion_size", 50) + 50) * 15 / 100;
        // From here on the fallbacks are fixed, so a missing key resets the field to that default
        // rather than keeping its current value.
        onlineSelectedThemePackageName = prefs.getString("onlineTheme", "");
        onlineThemeSelected = prefs.getBoolean("onlineThemeSelected", false);
        isPreviewEnabled = prefs.getBoolean("prevEnable", true);
        transparentKey = prefs.getInt("KeyTrans", 255);
        textColorCode = prefs.getInt("textColorCode", Color.WHITE);
        hintColorCode = prefs.getInt("hintColorCode", Color.WHITE);
        swipeColorCode = prefs.getInt("swipeColorCode", Color.WHITE);
        isCapsOn = prefs.getBoolean("capsEnable", true);
        swipeEnable = prefs.getBoolean("swipeEnable", false);
        SuggestionView = prefs.getBoolean("suggestionEnable", true);
        isWordPrediction = prefs.getBoolean("isWordPrediction", true);
        emojisupport = prefs.getBoolean("emojisupport", true);
        popupAnim = prefs.getBoolean("popupAnim", false);
        isSoundOn = prefs.getBoolean("soundEnable", true);
        isVibrateOn = prefs.getBoolean("vibEnable", true);
        // The chained assignment gives both fields the same stored value.
        progress = VolumeProgress = prefs.getFloat("soundProgress", 10f);
        // The fallback comes from the volume just read: the default 10 gives 0.1, the same as
        // mFxVolume's initial value.
        mFxVolume = prefs.getFloat("soundLevel", progress / 100f);
        selectedSountID = prefs.getInt("selectedSountID", 0);
    }
}
