/*
 * Runnable that applies a downloaded key theme by handing the tapped row's folder to the adapter.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.util.Log;

import com.seltetra.new_theme_keyboard.staticData.Data;

public class ApplyThemeRunnable implements Runnable {
    public final DownloadCompleteListener downloadListener;

    public ApplyThemeRunnable(DownloadCompleteListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {

        Log.e("kbdev", "key_unpresed_imagefile_else==");

        // The folder is Data.file_path plus the row's name, so a theme named "blue" gives
        // file_path/blue; the adapter and position are reached via permissionCallback.listener.
        downloadListener.permissionCallback.listener.adapter.setKEy(Data.file_path + "/" + downloadListener.permissionCallback.listener.adapter.data.get(downloadListener.permissionCallback.listener.position).name);

    }
}
