package com.seltetra.new_theme_keyboard.adapter;

import com.androidnetworking.interfaces.DownloadProgressListener;

/**
 * Feeds download progress to the row's ring as a percentage.
 */
public class DownloadProgressListener2 implements DownloadProgressListener {

    private final PermissionCallback permissionCallback;

    public DownloadProgressListener2(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onProgress(long bytesDownloaded, long totalBytes) {
        // Skips updates when the total size is unknown (zero or negative), which also avoids
        // dividing by zero.
        if (totalBytes > 0) {
            // Multiplied in long before dividing, e.g. 512 of 2048 bytes gives 25.
            permissionCallback.itemClickListener.viewHolder.progressBar.setProgress((int) ((bytesDownloaded * 100) / totalBytes));
        }
    }
}
