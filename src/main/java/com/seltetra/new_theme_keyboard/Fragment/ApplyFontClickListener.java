/*
 * Handles a tap on a font row's name text: it hides the soft keyboard, then requests the storage
 * write permission and leaves the apply step to ApplyFontPermissionCallback.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.Manifest;
import android.view.View;

import com.seltetra.new_theme_keyboard.permission.PermissionManager;

public class ApplyFontClickListener implements View.OnClickListener
{
    /**
     * The callback reaches the preference editor, font list, context and activity through this
     * field.
     */
    public final MYFontAdpter adapter;
    public final int position;
    public final MYFontAdpter.FontViewHolder holder;

    public ApplyFontClickListener(MYFontAdpter adapter, int position, MYFontAdpter.FontViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.hideKeyboard(this.adapter.context);
        PermissionManager.doPermissionTask(this.adapter.activity,new ApplyFontPermissionCallback(this),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
