/*
 * Handles a tap in the sound list: previews the chosen sound, then records the choice in
 * Utils.selectedSountID and the preferences and refreshes the list adapter.
 */
package app.ui;

import android.media.SoundPool;
import android.view.View;
import android.widget.AdapterView;

import com.seltetra.new_theme_keyboard.activity.SoundListActivity;
import com.seltetra.new_theme_keyboard.service.Utils;

import app.util.MessageBuilder;

public class SoundItemClickListener implements AdapterView.OnItemClickListener {

    public final SoundListActivity activity;

    public SoundItemClickListener(SoundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 plays nothing but is still saved as the selection below.
        if (i >= 1) {
            this.activity.spool.stop(this.activity.soundID);
            this.activity.soundID = this.activity.spool.load(this.activity, Utils.soundList[i], 1);
            // Stored progress divided by 15 gives the playback volume; the default 0.66 gives
            // 0.044.
            final float log2 = this.activity.prefs.getFloat("soundProgress", 0.66f) / 15.0f;
            // Loading is asynchronous, so playback waits for this listener; it replaces the
            // previous one on each tap and plays the latest soundID.
            this.activity.spool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i2) {
                    activity.spool.play(activity.soundID, log2, log2, 1, 0, 1.0f);
                }
            });
        }
        Utils.selectedSountID = i;
        MessageBuilder.logMessage(MessageBuilder.startMessage("Utils.selectedSountID=="), Utils.selectedSountID, "akki");
        this.activity.editor.putInt("selectedSountID", i);
        // commit writes synchronously, so the choice is stored before the adapter redraws.
        this.activity.editor.commit();
        this.activity.soundAdapter.notifyDataSetChanged();
    }
}
