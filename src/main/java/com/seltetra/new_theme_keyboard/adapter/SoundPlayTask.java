/*
 * Plays the adapter's current sound at the volume worked out by SoundLoadCompleteListener, posted
 * to the main thread after that listener's delay.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.media.SoundPool;

public class SoundPlayTask implements Runnable {
    public final SoundLoadCompleteListener loadCompleteListener;
    public final float volume;

    public SoundPlayTask(SoundLoadCompleteListener soundLoadCompleteListener, float f) {
        this.loadCompleteListener = soundLoadCompleteListener;
        this.volume = f;
    }

    @Override // java.lang.Runnable
    public void run() {
        SoundPool soundPool = this.loadCompleteListener.loadTask.permissionCallback.clickListener.adapter.spool;
        int i = this.loadCompleteListener.loadTask.permissionCallback.clickListener.adapter.soundID;
        float f = this.volume;
        // Same volume on both channels, priority 1, loop 0 so it plays once, and rate 1.0 for
        // normal speed.
        soundPool.play(i, f, f, 1, 0, 1.0f);
    }
}
