/*
 * Converts the networking library's byte counts into a 0–100 value on the progress bar of the row
 * that started the download. That row is a font row or a key-theme row, depending on which
 * constructor built the listener.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.view.View;

import com.androidnetworking.interfaces.DownloadProgressListener;

public class DownloadProgressListener2 implements DownloadProgressListener {

    private final PermissionCallback fontCallback;
    public final PermissionGrantedCallback permissionCallback;

    public DownloadProgressListener2(PermissionCallback permissionCallback) {
        this.fontCallback = permissionCallback;
        this.permissionCallback = null;
    }

    public DownloadProgressListener2(PermissionGrantedCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        this.fontCallback = null;
    }

    @Override
    public void onProgress(long j, long j2) {
        if (fontCallback != null) {
            onFontProgress(fontCallback, j, j2);
            return;
        }
        // A zero or unknown total is skipped, which also avoids dividing by zero. Multiplying
        // before dividing keeps integer precision: 512 of 2048 bytes gives 100*512/2048 = 25.
        if (j2 > 0) {
            // Only the key path makes the bar visible here; for fonts PermissionCallback shows it
            // before the download starts.
            permissionCallback.listener.progressBar.setVisibility(View.VISIBLE);
            permissionCallback.listener.progressBar.setProgress((int) ((100 * j) / j2));
        }
    }

    private void onFontProgress(PermissionCallback permissionCallback, long bytesDownloaded, long totalBytes) {
        if (totalBytes > 0) {
            permissionCallback.itemClickListener.viewHolder.progressBar.setProgress((int) ((bytesDownloaded * 100) / totalBytes));
        }
    }
}
