/*
 * Runs when SoundPool finishes loading the tapped sound. It commits the adapter's pending
 * preference edits, then schedules playback 350 ms later on the main thread.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.seltetra.new_theme_keyboard.service.Utils;

public class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final SoundLoadTask loadTask;

    public SoundLoadCompleteListener(SoundLoadTask soundLoadTask) {
        this.loadTask = soundLoadTask;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        this.loadTask.permissionCallback.clickListener.adapter.edit.commit();
        // Volume is the saved level divided by 15, e.g. VolumeProgress 9 gives 0.6. The loaded id
        // and status arguments are not read.
        float VolumeProgress1 = Utils.VolumeProgress / 15.0f;
        new Handler(Looper.getMainLooper()).postDelayed(new SoundPlayTask(this, VolumeProgress1), 350);
    }
}
