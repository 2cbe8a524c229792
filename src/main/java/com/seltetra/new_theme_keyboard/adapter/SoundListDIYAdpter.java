/*
 * List adapter for choosing a DIY keyboard sound. It holds the SoundPool, preferences and current
 * sound id that the tap chain shares. A tap runs SoundClickListener, then SoundPermissionCallback
 * once permission is granted, then SoundLoadTask, SoundLoadCompleteListener and SoundPlayTask,
 * each reaching these public fields through the object that created it. The selected row is the
 * one whose position equals the sound_pos preference.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.SoundThemeFragment;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;

public class SoundListDIYAdpter extends BaseAdapter {
	public int[] sounds;
	public Context context;
	public SoundPool spool;
	public SoundThemeFragment fragment;
	public SharedPreferences prefs;
	/**
	 * Null until SoundPermissionCallback.doNext assigns a new editor, which happens before
	 * anything writes to it.
	 */
	public SharedPreferences.Editor edit;
	public ImageView imageView;
	public ImageView imageView2;
	/**
	 * Id returned by the last SoundPool.load; SoundPlayTask reads it and the next tap passes it to
	 * stop.
	 */
	public int soundID;

	public Integer itemName = null;

	public SoundListDIYAdpter(Context context2, SoundThemeFragment soundThemeFragment, int[] image) {
		this.context = context2;
		// If any step throws, the exception is dropped and the fields after it stay null.
		try {
			this.fragment = soundThemeFragment;
			this.sounds = image;
			this.prefs = context2.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
			// Up to 15 streams; 0 is the sample-rate quality argument.
			this.spool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		} catch (Exception e) {
		}
	}

	@Override
	public int getCount() {
		return this.sounds.length;
	}

	@Override
	public Object getItem(int position) {
		return this.sounds[position];
	}

	@Override
	public long getItemId(int id) {
		return (long) id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			// A new row is inflated on every call and convertView is not reused; imageView and
			// imageView2 end up pointing at the last row bound.
			view = this.fragment.getLayoutInflater().inflate(R.layout.item_diy_sound, null);
			imageView = (ImageView) view.findViewById(R.id.imageView1);
			imageView2 = (ImageView) view.findViewById(R.id.imageView2);
			// The default of 0 makes the first row selected when nothing is saved.
			if (position == this.prefs.getInt("sound_pos", 0)) {
				imageView2.setVisibility(View.VISIBLE);
			} else {
				imageView2.setVisibility(View.GONE);
			}
			imageView.setImageResource(Utils.soundImageList[position]);
			// Each row gets its own listener carrying its position.
			imageView.setOnClickListener(new SoundClickListener(this,position));
		} catch (Exception e) {
		}
		return view;
	}



}
