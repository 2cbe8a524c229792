/*
 * Acts on a sound tap once storage permission is granted. It saves the position, starts loading
 * and playing the sound, and asks DiyActivity to load the sound and refresh its preview. A denial
 * does nothing.
 */
package com.seltetra.new_theme_keyboard.adapter;

import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;

public class SoundPermissionCallback implements PermissionManager.callBack {
    public final SoundClickListener clickListener;

    public SoundPermissionCallback(SoundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // com.seltetra.new_theme_keyboard.permission.PermissionManager.callBack
    public void noPermission(boolean z) {
    }

    @Override // com.seltetra.new_theme_keyboard.permission.PermissionManager.callBack
    public void doNext() {
        // A fresh editor is created for each tap; SoundLoadCompleteListener later commits this
        // same editor.
        this.clickListener.adapter.edit = this.clickListener.adapter.prefs.edit();
        // Position 0 is saved and passed to the activity, but nothing is played. For other
        // positions, stop is called with the previous id before the new load.
        if ((this.clickListener.position >= 1)) {
            this.clickListener.adapter.spool.stop(this.clickListener.adapter.soundID);
            new SoundLoadTask(this).run();
        }
        // The adapter's context must be a DiyActivity for the casts that follow.
        this.clickListener.adapter.edit.putInt("sound_pos", this.clickListener.position);
        ((DiyActivity) this.clickListener.adapter.context).loadSound(this.clickListener.adapter.context, this.clickListener.position);
        this.clickListener.adapter.edit.commit();
        // Redraws the rows so the check mark moves to the new sound_pos.
        this.clickListener.adapter.notifyDataSetChanged();
        ((DiyActivity) this.clickListener.adapter.context).showPreview();
    }
}
