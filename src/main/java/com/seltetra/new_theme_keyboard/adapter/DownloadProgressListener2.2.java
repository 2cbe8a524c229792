package com.seltetra.new_theme_keyboard.adapter;

import android.view.View;

import com.androidnetworking.interfaces.DownloadProgressListener;

public class DownloadProgressListener2 implements DownloadProgressListener {
    public final PermissionGrantedCallback permissionCallback;

    public DownloadProgressListener2(PermissionGrantedCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onProgress(long j, long j2) {
        // j is bytes received and j2 the total. j2 is 0 or less when the size is unknown, and
        // skipping that case avoids dividing by zero. Example: 2500 of 10000 gives 25, computed in
        // long before the int cast.
        if (j2 > 0) {
            permissionCallback.listener.progressBar.setVisibility(View.VISIBLE);
            permissionCallback.listener.progressBar.setProgress((int) ((100 * j) / j2));
        }
    }
}
