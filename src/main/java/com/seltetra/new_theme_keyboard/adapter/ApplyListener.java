/*
 * Handles the Apply button of the theme dialog for one DIY theme row. If this app's keyboard is
 * not the default input method, it only opens the system keyboard picker. Otherwise it writes the
 * theme's background path, key image paths and several flags into the adapter's shared preference
 * editor, and rebuilds the current theme model from the theme folder's config file. After a 200 ms
 * delay on the main thread it hands off to ApplyRunnable, which opens the keyboard test screen.
 * All state is reached through the ThemeClickListener, which carries the adapter and the row
 * position.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.refactor.lib.colordialog.ThemeDialog;

import com.seltetra.new_theme_keyboard.staticData.Data;

public class ApplyListener implements ThemeDialog.OnApplyListener {

    public final ThemeClickListener listener;

    public ApplyListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(ThemeDialog themeDialog) {
        themeDialog.dismiss();
        // When SimpleIME is not the default input method nothing is written; the user is sent to
        // the picker and has to press Apply again afterwards.
        if (!this.listener.adapter.KeyboardIsSet()) {
            InputMethodManager imManager =
                    (InputMethodManager) this.listener.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                if (imManager != null) {
                    imManager.showInputMethodPicker();
                }
            } catch (Exception e) {
                // Any failure while opening the picker is reported with a long toast instead of
                // propagating.
                Toast.makeText(this.listener.adapter.context, "InputMethodManager ", Toast.LENGTH_LONG).show();
            }
        } else {

            this.listener.adapter.progressDialog.setTitle("Set Photo");
            this.listener.adapter.progressDialog.setMessage("Loading...");
            this.listener.adapter.progressDialog.setCancelable(false);
            this.listener.adapter.progressDialog.show();

            // Cleared here; uninstallAppData sets this global flag back to true when fewer than
            // four themes remain.
            Data.isMyThemeRefreshNeeded = false;

            Log.e("jorin", "itemPath===" + this.listener.adapter.themeList.get(this.listener.position).itemPath);
            DiyListThemeAdapter useThemeTask = this.listener.adapter;
            useThemeTask.setBgPath(
                    this.listener.adapter.themeList.get(this.listener.position).itemPath,
                    this.listener.adapter.themeList.get(this.listener.position).name,
                    this.listener.adapter.themeList.get(this.listener.position).gif_bg_image);
            useThemeTask.setKeyPath(this.listener.adapter.themeList.get(this.listener.position).keyPath);
            // These are the same three flags that uninstallAppData resets to false when the
            // applied theme is deleted.
            this.listener.adapter.edit.putBoolean("onlineThemeSelected", true);
            this.listener.adapter.edit.putBoolean("DiyActivity.key", true);
            this.listener.adapter.edit.putBoolean("diy_bg", true);
            this.listener.adapter.edit.putString("bg_name_tmp", "");
            this.listener.adapter.edit.putString("key_name_tmp", "");
            // One commit covers the puts above; setBgPath and setKeyPath have already committed
            // their own keys.
            this.listener.adapter.edit.commit();
            this.listener.adapter.notifyDataSetChanged();

            // The path is the theme folder plus "/config", and loadJSONFromAsset appends ".json",
            // so folder "/d/t1" reads "/d/t1/config.json". Any exception from reading or parsing
            // is only printed, and the apply still goes on.
            try {
                String loadJSONFromAsset = useThemeTask.loadJSONFromAsset(this.listener.adapter.themeList.get(this.listener.position).folderName + "/config");
                useThemeTask.addDataTODataModelDiy(loadJSONFromAsset, this.listener.position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Posting on the main looper runs the activity launch on the UI thread 200 ms after
            // the preferences are written.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ApplyRunnable(this, themeDialog),
                    200);

            // This runs right after posting, so the progress dialog closes before ApplyRunnable
            // fires.
            this.listener.adapter.progressDialog.dismiss();
        }

    }

}
