/*
 * Opens KeyboardOpenTestActivity from the adapter's context, which it reaches through the callback
 * and its click listener. ApplyFontPermissionCallback posts it to the main looper 200 ms after it
 * saves an online font without downloading.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.content.Intent;

import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;

public class ApplyFontOpenActivityRunnable implements Runnable{
    public final ApplyFontPermissionCallback permissionCallback;

    public ApplyFontOpenActivityRunnable(ApplyFontPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }
    @Override
    public void run() {
        permissionCallback.clickListener.adapter.context.startActivity(new Intent(permissionCallback.clickListener.adapter.context,KeyboardOpenTestActivity.class));
    }
}
