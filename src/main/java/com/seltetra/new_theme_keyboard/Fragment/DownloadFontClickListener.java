/*
 * Handles a tap on a font row's preview image: it hides the soft keyboard and sets the shared
 * Utils.isFontStyle flag. It then requests the storage write permission, and
 * DownloadFontPermissionCallback carries out the selection and any download.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.Manifest;
import android.view.View;

import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.service.Utils;

public class DownloadFontClickListener implements View.OnClickListener {
    public final MYFontAdpter adapter;
    public final int position;
    public final MYFontAdpter.FontViewHolder holder;

    public DownloadFontClickListener(MYFontAdpter adapter, int position, MYFontAdpter.FontViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.hideKeyboard(this.adapter.context);
        Utils.isFontStyle = true;
        PermissionManager.doPermissionTask(this.adapter.activity,new DownloadFontPermissionCallback(this),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
