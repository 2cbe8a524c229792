/*
 * Second, delayed half of an apply: closes the theme dialog and starts KeyboardOpenTestActivity
 * from the adapter's context, reached through the ApplyListener that posted it.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Intent;

import cn.refactor.lib.colordialog.ThemeDialog;

import com.seltetra.new_theme_keyboard.activity.KeyboardOpenTestActivity;

public class ApplyRunnable implements Runnable {

    public final ApplyListener applyListener;
    public final ThemeDialog dialog;

    public ApplyRunnable(ApplyListener listener, ThemeDialog themeDialog) {
        this.applyListener = listener;
        this.dialog = themeDialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Intent IPCMessage = new Intent(applyListener.listener.adapter.context, KeyboardOpenTestActivity.class);
        applyListener.listener.adapter.context.startActivity(IPCMessage);
    }
}
