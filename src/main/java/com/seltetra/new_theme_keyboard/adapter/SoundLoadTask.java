/*
 * Loads the tapped sound into the adapter's SoundPool and registers the listener that plays it. It
 * is run directly from SoundPermissionCallback.doNext, not on another thread.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.media.SoundPool;

import com.seltetra.new_theme_keyboard.service.Utils;

public class SoundLoadTask implements Runnable {
    public final SoundPermissionCallback permissionCallback;

    public SoundLoadTask(SoundPermissionCallback soundPermissionCallback) {
        this.permissionCallback = soundPermissionCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The sound is the resource at Utils.soundList[position]; the returned id is stored on the
        // adapter for SoundPlayTask.
        this.permissionCallback.clickListener.adapter.soundID = this.permissionCallback.clickListener.adapter.spool.load(this.permissionCallback.clickListener.adapter.context, Utils.soundList[this.permissionCallback.clickListener.position], 1);
        SoundPool soundPool = this.permissionCallback.clickListener.adapter.spool;
        // The listener is set after load because completion comes through a later callback. The
        // pool keeps one listener, so this replaces the one from any earlier tap.
        SoundLoadCompleteListener onLoadCompleteListener = new SoundLoadCompleteListener(this);
        soundPool.setOnLoadCompleteListener(onLoadCompleteListener);
    }
}
