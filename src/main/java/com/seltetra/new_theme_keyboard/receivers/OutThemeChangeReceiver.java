/*
 * Applies an online theme named by an incoming broadcast. It first turns off custom, DIY and
 * colour-menu flags in the THEME_PREFS file. It then records the theme package from the
 * "folderName" extra in those preferences and in Utils static fields. Next it builds a
 * ThemeSaveModel from that package's app_name, the colour and font extras and stored preferences,
 * and saves it through ThemePrefrenceManager. Finally it posts the package name and app version to
 * a hit-count URL on a background task.
 */
package com.seltetra.new_theme_keyboard.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import com.seltetra.new_theme_keyboard.Manager.ThemePrefrenceManager;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveModel;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.preference.PreferenceManager;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.staticData.allURL;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class OutThemeChangeReceiver extends BroadcastReceiver {
    public Context appContext;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Intent receivedIntent;
    /**
     * Kept as a field so the inner UserHitTask can read the version preference from it on its
     * background thread.
     */
    public Context receiverContext;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onReceive(Context context, Intent intent) {
        receiverContext = context;
        this.receivedIntent = intent;
        // Every preference write in this receiver goes to this private THEME_PREFS file.
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Clears the font-style flag and the custom, DIY and colour-menu preference flags below,
        // so the online theme applied here takes over from those modes.
        Utils.isFontStyle = false;
        editor.putBoolean("isColorCodeChange", true);
        editor.putBoolean("DiyActivity.key", false);
        editor.putBoolean("menu_color_check_save", false);
        editor.putString("from_font", "online");
        editor.putBoolean("custom_theme", false);
        editor.putBoolean(PreferenceKeys.IMAGE_PREVIEW_COLOR, false);
        editor.putBoolean("text_shadow", false);
        editor.putBoolean("menu_color_check", false);
        editor.putBoolean("menu_color_check_save", false);
        appContext = receiverContext;

        String folderName = receivedIntent.getStringExtra("folderName");
        String fontstyle;
        try {
            fontstyle = receivedIntent.getStringExtra("fontstyle");
            // A missing extra gives null, so "Default" becomes the font file name at the end of
            // the font path built below.
            if (fontstyle == null) {

                fontstyle = "Default";
            }
        } catch (Exception ignored) {
            fontstyle = "Default";
        }

        // Commits the reset flags synchronously before the theme package keys are added.
        editor.commit();
        editor.putString("onlineTheme", receivedIntent.getStringExtra("folderName"));
        Utils.onlineSelectedThemePackageName = receivedIntent.getStringExtra("folderName");
        editor.putBoolean("onlineThemeSelected", true);
        editor.putString("packName", folderName);
        editor.putString("folderName", folderName);
        editor.commit();
        // Reads back the value just committed under "folderName", which is the same as the extra,
        // and publishes it in Utils for the rest of this method and for UserHitTask.
        Utils.onlineSelectedThemePackageName = prefs.getString("folderName", folderName);
        Utils.onlineThemeSelected = true;
        editor.putString("onlineSelectedThemePackageName", Utils.onlineSelectedThemePackageName);
        // Runs before the model is built and outside the try, so it happens even when the package
        // lookup below fails.
        Utils.setPhotoFromOnlineTheme(appContext, Utils.onlineSelectedThemePackageName);
        editor.commit();
        try {
            // Throws NameNotFoundException when no package has that name, and Color.parseColor
            // throws on a missing or malformed colour extra; the theme model is then left
            // unchanged, though the earlier preference writes stay.
            Resources appResources = receiverContext.getPackageManager().getResourcesForApplication(Utils.onlineSelectedThemePackageName);
            // The app_name string is looked up in the theme package's own resources and used as
            // the saved theme's name.
            int appNameResId = appResources.getIdentifier("app_name", "string", Utils.onlineSelectedThemePackageName);
            String name = appResources.getString(appNameResId);
            // Text and hint colours must be extras that Color.parseColor accepts, such as
            // "#RRGGBB". The font path joins Data.file_path, Data.font_file_path and fontstyle.
            // The remaining arguments come from preferences or are fixed values such as white,
            // 255, 50 and 14.
            Utils.themeSaveModel = new ThemeSaveModel(receiverContext, name,
                    prefs.getString("keyboard_bg_path", ""),
                    false, "online", Utils.onlineSelectedThemePackageName,
                    Color.parseColor(receivedIntent.getStringExtra("textColorCode")),
                    Color.parseColor(receivedIntent.getStringExtra("hintColorCode")),
                    Data.file_path + Data.font_file_path + fontstyle, false,
                    false, false, prefs.getBoolean("effect_on", false),
                    prefs.getBoolean("prevEnable", true),
                    Color.WHITE, Color.WHITE,
                    255, prefs.getInt("selectedSountID", 0),
                    prefs.getInt("effect_pos", 0), 50, 14, Color.WHITE, "", "", "",
                    prefs.getString("effect_path", ""), Utils.KeyboardHeight);
            // Reached only when the package lookup and both colour parses succeed.
            ThemePrefrenceManager.setTheme(receiverContext, Utils.themeSaveModel, true);
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Runs whether or not the theme model was built, and posts to allURL.USERHIT.
        new UserHitTask().execute(allURL.USERHIT);
    }

    /**
     * Non-static, so it reads receiverContext from the receiver that created it.
     */
    public class UserHitTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {

            DefaultHttpClient httpClient = new DefaultHttpClient();
            // Only the first parameter is used, as the target URL.
            HttpPost httpPost = new HttpPost(params[0]);
            HttpParams httpParameters = httpClient.getParams();
            // Both the read timeout and the connect timeout are 5000 ms.
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            List<NameValuePair> nameValuePairs = new ArrayList<>(2);
            // Concatenating with "" turns a null package name or version into the text "null"
            // rather than failing.
            nameValuePairs.add(new BasicNameValuePair(
                    "pkg_id", "" + Utils.onlineSelectedThemePackageName));
            nameValuePairs.add(new BasicNameValuePair(
                    "version", "" + PreferenceManager.getStringData(receiverContext, PreferenceKeys.APP_VERSION_CODE)));
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = null;
            HttpEntity entity = null;
            try {
                // An IOException leaves entity null, so the method returns null.
                response = httpClient.execute(httpPost);
                entity = response.getEntity();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String str = null;
            if (entity != null) {
                try {
                    str = EntityUtils.toString(entity).trim();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The trimmed response body, or null on failure; onPostExecute does nothing with it.
            return str;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
