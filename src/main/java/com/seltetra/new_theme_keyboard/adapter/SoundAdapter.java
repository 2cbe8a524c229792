/*
 * Adapter for a list of keyboard sound icons that marks the saved choice. The row count comes from
 * the sounds array, but each icon is read from Utils.soundImageList by position, so that list must
 * be at least as long as sounds. The check mark follows the selectedSountID preference, which is
 * read on every bind.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;

public class SoundAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public final SharedPreferences prefs;
	
	public int[] sounds;

	public class SoundViewHolder {
		public ImageView image;
		public ImageView selectedMark;

		public SoundViewHolder() {
		}
	}

	public SoundAdapter(Context context, int[] sounds) {
		this.sounds = sounds;
		prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
		prefs.edit();
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public int getCount() {
		return sounds.length;
	}

	@Override
	public String getItem(int position) {
		// Every position returns "none", so getItem gives no per-sound data.
		return "none";
	}

	@Override
	public long getItemId(int id) {
		return (long) id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SoundViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_sound, null);
			holder = new SoundViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.selectedMark = (ImageView) convertView.findViewById(R.id.ivSelected);
			convertView.setTag(holder);
		}
		holder = (SoundViewHolder) convertView.getTag();
		holder.image.setImageResource(Utils.soundImageList[position]);
		// With no saved value, position 1 counts as selected. Visibility is set in both branches
		// so a recycled row never keeps a stale check mark.
		if (position == this.prefs.getInt("selectedSountID", 1)) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.GONE);
		}
		return convertView;
	}
}
