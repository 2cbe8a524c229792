/*
 * Backs a sound settings list in which each row holds a volume slider scaled to the device's
 * music-stream maximum. Each bind restores the slider from the `soundProgress` preference (default
 * 10) and copies that value into the static `VolumeProgress` and `Utils.VolumeProgress`, which
 * other code reads through `GetProgress()` or directly. Rows whose referenced item is tagged
 * `key_volume` get a listener that updates both statics as the slider moves, without touching
 * preferences. Saving happens only through `SetPrefData`.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgClass;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.view.CustomTextViewSubTitle;

import java.util.ArrayList;

public class DiySoundThemeAdpter extends BaseAdapter {
    public Context context;
    public final LayoutInflater inflater;
    public ArrayList<CustomBgClass> items;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Static, so the value is shared by all instances and outlives any one list.
     */
    public static float VolumeProgress;



    public DiySoundThemeAdpter(Context c, ArrayList<CustomBgClass> items) {
        this.context = c;
        this.items = items;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = c.getSharedPreferences(PreferenceKeys.THEME_PREFS, this.context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public static float GetProgress() {
        return VolumeProgress;
    }
    /**
     * Saves `Utils.progress`, not `VolumeProgress`, as the slider position, along with the given
     * level, and commits at once.
     */
    public void SetPrefData(float soundLevel)
    {
        prefsEditor.putFloat("soundProgress", Utils.progress);
        prefsEditor.putFloat("soundLevel", soundLevel);
        prefsEditor.commit();
    }
    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.diy_sound_raw_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The slider range follows the device's music-stream maximum, while the percentage text
        // below always divides by 15.
        final int  maxValueProgress = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        holder.volumeSeekBar.setMax(maxValueProgress);
        float progressDefaultValue = prefs.getFloat("soundProgress", 10f);
        // The cast applies before the multiply, so a stored 10.0 gives 10 × 100 / 15 = 66 %.
        final int[] percentageValue = {((int) progressDefaultValue * 100) / 15};
        // Each rebind resets both statics to the saved value, dropping slider moves that were
        // never saved through `SetPrefData`.
        VolumeProgress = progressDefaultValue;
        Utils.VolumeProgress = progressDefaultValue;

        holder.volumeSeekBar.setProgress((int)progressDefaultValue);
        // Caps the text at 100 % only when the stored value is restored.
        if (percentageValue[0]>100)
            holder.soundText.setText("100 %");
            else
            holder.soundText.setText( percentageValue[0] + "%");


        // Only rows whose referenced item is tagged `key_volume` react to dragging.
        if (items.get(items.get(i).getPosition()).getFrom().contains("key_volume")) {
            holder.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                   
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        percentageValue[0] = (i * 100)/15;
                        holder.soundText.setText(percentageValue[0] + "%");
                        // A slider at 0 publishes level 1, so the shared level never drops below 1
                        // even though the text shows 0 %.
                        if(i < 1)
                        {
                            VolumeProgress = 1;
                        }
                        else {
                            VolumeProgress = i;
                        }
                        if(i < 1)
                        {
                            Utils.VolumeProgress = 1;
                        }
                        else {
                            Utils.VolumeProgress = i;
                        }
                    }

                
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                   
                    public void onStopTrackingTouch(SeekBar seekBar) {


                    }

                });
        }
        return view;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public SeekBar volumeSeekBar;
        public CustomTextViewSubTitle soundText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            volumeSeekBar = this.itemView.findViewById(R.id.seekbarsound);
            soundText = this.itemView.findViewById(R.id.sound_txt);
        }
    }
}
