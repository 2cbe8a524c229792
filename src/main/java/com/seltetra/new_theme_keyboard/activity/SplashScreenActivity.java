/*
 * Runs the launch screen: it loads the theme preferences, runs a one-time setup of keyboard
 * defaults, then opens the next screen depending on whether this app's keyboard is enabled and
 * chosen as the system default. onCreate must call loadStartupObjects before gostart, because
 * setupData and SetupDataTask read and write through the shared prefs and edit fields. On the
 * first run the setup runs in SetupDataTask on a thread pool, and its onPostExecute starts
 * navigation on the main thread. On later runs, once the first-run flag is false, navigation
 * starts at once.
 */
package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.ExitActivity;
import com.seltetra.ObjectSerializer;
import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.FancyFont;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.MainActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.SimpleIME;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.IOException;

import org.json.JSONArray;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * prefs and edit point at the THEME_PREFS file; the background task writes its edits through
     * edit and commits them in one go.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public String path;
    /**
     * Both flags are computed fresh on each call to goKeyboardSetActivity and are not read
     * anywhere else in this class.
     */
    public boolean isKeyboardEnabled;
    public boolean isKeyboardSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Glob.loadIntrestitial(this);
        // This has to run before gostart, which reads prefs and edit.
        loadStartupObjects();


        int theme_no;
        theme_no = PreferenceManager.getIntData(this, "theme_no");
        Log.e("akki", "ThemeNo==" + theme_no);
        // Stored theme numbers 1 to 5 are reset to the default: a stored 3 triggers setPhoto(...,
        // 0) and a saved 0, while 0 or 6 is left unchanged.
        if (theme_no == 1 || theme_no == 2 || theme_no == 3 || theme_no == 4 || theme_no == 5) {
            Utils.setPhoto(SplashScreenActivity.this, 0);
            PreferenceManager.saveData(this, "theme_no", 0);
        }
        loadAppPkgAndVerCode();


        gostart();

    }

    public void loadStartupObjects() {
        prefs = this.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            edit = prefs.edit();
        }
    }
    @SuppressLint("WrongConstant")
    public void goKeyboardSetActivity() {
        // The secure setting holds the current default keyboard as a flattened component name,
        // which unflattenFromString turns back into a ComponentName to compare with SimpleIME.
        String defaultInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        isKeyboardSet = defaultInputMethod != null && new ComponentName(this, SimpleIME.class).equals(ComponentName.unflattenFromString(defaultInputMethod));
        // This checks only whether the package name appears as a substring anywhere in the string
        // form of the enabled input-method list.
        isKeyboardEnabled = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList().toString().contains(getPackageName());
        // When the keyboard is both enabled and the default, the user goes to the theme list;
        // otherwise MainActivity opens. Either way finish() removes the splash screen from the
        // back stack.
        if (isKeyboardSet && isKeyboardEnabled) {
            startActivity(new Intent(SplashScreenActivity.this, ListOnlineThemeActivity.class));
            finish();
        } else {
            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
    public void gostart() {
        setupData();


    }

    public void checkAdAndShow() {
        goKeyboardSetActivity();

    }
    public void loadAppPkgAndVerCode() {
        PackageInfo pInfo = null;
        try {
            // On failure pInfo stays null before the version code is read on the next line.
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The version code is stored as its decimal text, for example 12 becomes "12".
        PreferenceManager.saveData(this, PreferenceKeys.APP_VERSION_CODE, pInfo.versionCode+"");
    }
    @Override
    public void onBackPressed() {
        // This opens ExitActivity without finishing the splash screen.
        startActivity(new Intent(this, ExitActivity.class));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();

        try {
            // Glide's clearDiskCache has to run off the main thread, so it runs on a new thread.
            System.gc();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(SplashScreenActivity.this).clearDiskCache();
                }
            }).start();
        } catch (Exception e) {

        }
    }

    public void setupData() {
        Log.e("akki", "setupData 2" + Build.VERSION.SDK_INT);
        // The flag defaults to true, so a fresh install runs the setup task; the task sets it to
        // false, and later launches skip straight to navigation.
        if (prefs != null && edit != null && prefs.getBoolean("isFrist_update_list_3", true)) {
            // Passing false makes doInBackground take the default-theme branch.
            // THREAD_POOL_EXECUTOR lets the task run next to other AsyncTasks instead of queueing
            // behind them.
            new SetupDataTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {

            checkAdAndShow();
        }

    }
    public class SetupDataTask extends AsyncTask<String, Void, String> {
       public boolean useOnlineTheme;

        public SetupDataTask(boolean useOnlineTheme) {
            this.useOnlineTheme = useOnlineTheme;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String hintColorStr, themeColorStr = "#000000", appNameStr,fontNameStr= "Default";
            Log.e("akki", "setupData 4");
            if (prefs != null && edit != null) {
                Log.e("akki", "setupData 5");

            }
            // Edits are only staged in the editor here and written by the single commit at the
            // end; the commit also runs when nothing was staged.
            if (prefs.getBoolean("isFrist_update_list_3", true)) {
                Log.e("akki", "SetupFristTimeData");
                edit.putBoolean("notify", true);
                edit.putInt("flg", 0);
                edit.putBoolean("numeric_on",false);
                edit.putBoolean("DiyActivity.key",false);
                edit.putBoolean("voice_lang",false);
                edit.putBoolean("soundEnable",false);
                edit.putBoolean("vibEnable",false);

                // matches("") is true only for an empty string, so this branch needs a non-empty
                // stored package name as well as useOnlineTheme.
                if (useOnlineTheme && !prefs.getString("onlineTheme", "").matches("")) {

                    String onlineThemePackage = "";
                    try {
                        // The first name returned for the "background" asset folder becomes the
                        // default background path.
                        path = "background/" + getApplicationContext().getAssets().list("background")[0];
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    edit.putString("iv_img_bg", path);

                    Resources resourcesForApplication;
                    try {
                        onlineThemePackage = prefs.getString("onlineTheme", "");
                        // This reads string resources that belong to another installed package,
                        // looking each one up by name through getIdentifier.
                        resourcesForApplication = getPackageManager().getResourcesForApplication("" + onlineThemePackage);

                        fontNameStr = resourcesForApplication.getString(resourcesForApplication.getIdentifier("font_path", "string", onlineThemePackage));

                        hintColorStr = resourcesForApplication.getString(resourcesForApplication.getIdentifier("hint_color", "string", onlineThemePackage));
                        String fetchedThemeColor = resourcesForApplication.getString(resourcesForApplication.getIdentifier("theme_color", "string", onlineThemePackage));
                        appNameStr = resourcesForApplication.getString(resourcesForApplication.getIdentifier("app_name", "string", onlineThemePackage));
                        // the theme color is only taken once every lookup has succeeded
                        themeColorStr = fetchedThemeColor;
                    }catch (Exception e){
                        e.printStackTrace();
                        fontNameStr = "Default";
                        hintColorStr = "#000000";
                        appNameStr = "App";
                    }
                    Utils.setPhotoFromOnlineTheme(getApplicationContext(), onlineThemePackage);
                    // The assembled model is kept in the static Utils.themeSaveModel and then
                    // saved by ThemePrefrenceManager.setTheme.
                    Utils.themeSaveModel =  new ThemeSaveModel(SplashScreenActivity.this, appNameStr, getFilesDir().getAbsolutePath() + "/keyboard_image.png",
                            false, "online", Utils.onlineSelectedThemePackageName, Color.parseColor(themeColorStr), Color.parseColor(hintColorStr),
                            (com.seltetra.new_theme_keyboard.staticData.Data.file_path +
                                    com.seltetra.new_theme_keyboard.staticData.Data.font_file_path + fontNameStr),
                            false, false, false, false, true,
                            -1, -1, 255,
                            0, 0, 50, 14, -1, "",
                            "", "", "", Utils.DynamicKeyboardHeight);

                    ThemePrefrenceManager.setTheme(SplashScreenActivity.this, Utils.themeSaveModel, true);
                } else {
                    try {

                        edit.putString("iv_img_bg", "background/" + getApplicationContext().getAssets().list("background")[0]);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // The default-theme branch records a static, non-online theme with this app's
                    // own package and theme number 0, then applies the default theme and photo 0.
                    edit.putBoolean("onlineThemeSelected", false);

                    Log.e("akki", "getOnline==" + prefs.getBoolean("onlineThemeSelected", false));
                    Utils.onlineThemeSelected = false;
                    edit.putInt("theme_no", 0);
                    edit.putString("folderName", "staticTheme");
                    edit.putString("packName", getPackageName());
                    ThemePrefrenceManager.setDefaultTheme(SplashScreenActivity.this);
                    Utils.setPhoto(SplashScreenActivity.this, 0);
                }
                // Clearing the flag inside the same batch means it is only written by the final
                // commit.
                edit.putBoolean("isFrist_update_list_3", false);

                FancyFont.addFont();
                try {
                    // If serialisation throws, "FancyList" is not written and the rest of the
                    // setup goes on.
                    edit.putString("FancyList", ObjectSerializer.serialize(FancyFont.stringarr));
                } catch (IOException e) {
                }
                edit.putString("FancyFontList", new JSONArray(FancyFont.FancyFontList).toString());
                edit.putBoolean("swipeEnable", false);
                // These static Utils fields mirror the preference values written next to them, so
                // code already running sees the defaults without reading prefs again.
                Utils.swipeEnable = false;
                Utils.isWordPrediction = true;
                edit.putBoolean("isWordPrediction", true);
                edit.putBoolean("suggestionEnable", true);
                Utils.SuggestionView = true;
                edit.putBoolean("isEmojiSuggestion", true);


            }
            // commit writes synchronously, which is acceptable here because doInBackground runs
            // off the main thread.
            edit.commit();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Navigation waits until the defaults are committed; the result string is always null
            // and is not used.
            checkAdAndShow();
        }
    }

}
