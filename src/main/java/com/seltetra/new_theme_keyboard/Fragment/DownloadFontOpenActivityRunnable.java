/*
 * Opens KeyboardOpenTestActivity using the adapter context, which it reaches through the
 * callback's click listener. DownloadFontPermissionCallback posts it with a 200 ms delay after it
 * commits the path of a font file that is already on disk.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.content.Intent;

import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;

public class DownloadFontOpenActivityRunnable implements Runnable {
    public final DownloadFontPermissionCallback permissionCallback;

    public DownloadFontOpenActivityRunnable(DownloadFontPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void run() {
        permissionCallback.clickListener.adapter.context.startActivity(new Intent(permissionCallback.clickListener.adapter.context, KeyboardOpenTestActivity.class));
    }
}
