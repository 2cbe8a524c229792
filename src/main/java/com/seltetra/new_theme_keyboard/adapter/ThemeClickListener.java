/*
 * Handles taps on a theme card, debouncing them and opening a ThemeDialog for the row. The dialog
 * is set up as a deletable custom theme and flagged as applied when its name matches the current
 * theme model. It is wired to ApplyListener, EditListener and DeleteListener, which all reach the
 * adapter, position and holder through this object.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.refactor.lib.colordialog.ThemeDialog;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.Utils;

public class ThemeClickListener implements View.OnClickListener {

    public final DiyListThemeAdapter adapter;
    public final int position;
    public final DiyListThemeAdapter.ViewHolder holder;

    public ThemeClickListener(DiyListThemeAdapter adapter, int position, DiyListThemeAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickEnabled) {
            // Cleared before the dialog opens, so further taps are ignored until
            // ClickEnableRunnable sets it back.
            adapter.clickEnabled = false;

            final boolean alreadyApplied = Utils.themeSaveModel.getThemeName().equals(adapter.themeList.get(position).getName());

            String gifPath = "";
            boolean isGifTheme = false;

            // A theme counts as animated only when its itemPath ends with ".gif"; the big GIF
            // preview is then handed to the dialog.
            if (adapter.themeList != null && adapter.themeList.get(position).itemPath != null && adapter.themeList.get(position).itemPath.endsWith(".gif")) {
                isGifTheme = true;
                gifPath = adapter.themeList.get(position).keyboard_gif_bigPreview;
            }
            Log.e("jorin", "isGifTheme " + isGifTheme);
            // The title has every "Keyboard" removed by replace, so "Ruby Keyboard" becomes "Ruby
            // ".
            new ThemeDialog(adapter.context)
                    .setAnimationEnable(true)
                    .setApplied(alreadyApplied)
                    .setAllowDelete(true)

                    .setOnlineTheme(false)
                    .setCustomTheme(true)
                    .setCustomGifTheme(isGifTheme, gifPath)

                    .setTitleText(adapter.themeList.get(position).name.replace("Keyboard", ""))
                    .setImagePath(adapter.themeList.get(position).bgPath, R.drawable.blank)
                    .setApplyListener(new ApplyListener(this))
                    .setEditListener(new EditListener(this))
                    .setDeleteListener(new DeleteListener(this))
                    .show();

        }


        // Posted on every click, even ignored ones. The no-argument Handler uses the calling
        // thread's looper, which for a click is the main thread; MAGIC_NUMBER is the delay in
        // milliseconds.
        new Handler().postDelayed(new ClickEnableRunnable(this), MAGIC_NUMBER);

    }

    private static final int MAGIC_NUMBER = 1000;
}
