/*
 * Click handler for a theme preview that asks for external storage write permission and lets
 * PermissionGrantedCallback handle selection, download or applying once permission is granted.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.view.View;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;

import java.io.File;

public class ThemeItemClickListener implements View.OnClickListener {
    public final KeyThemeAdpter adapter;
    public final int position;
    public final File file;
    public final CircleProgressBar progressBar;

    public ThemeItemClickListener(KeyThemeAdpter adapter, int position, File file, CircleProgressBar progressBar) {
        this.adapter = adapter;

        this.position=position;
        this.file=file;
        this.progressBar=progressBar;
    }

    @Override
    public void onClick(View v) {

        // The callback receives this listener so it can read the adapter, position and folder
        // captured at bind time.
        PermissionManager.doPermissionTask(adapter.activity, new PermissionGrantedCallback(this), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});

        this.adapter.notifyDataSetChanged();



    }
}
