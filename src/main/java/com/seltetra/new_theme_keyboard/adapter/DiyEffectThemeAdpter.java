/*
 * Shows a single row holding one switch bound to the "prevEnable" preference in THEME_PREFS.
 * getView restores the switch from the preference and attaches a listener. The listener commits
 * each change and copies it into Utils.themeSaveTmpModel when that model exists. When the switch
 * is turned off, it also tells the hosting DiyActivity to dismiss its pop-up.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgClass;
import com.seltetra.new_theme_keyboard.Model.ThemeSaveTmpModel;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.view.CustomTextViewMainTitle;

import java.util.ArrayList;

public class DiyEffectThemeAdpter extends BaseAdapter {
    public ArrayList<CustomBgClass> items;
    public final LayoutInflater inflater;
    public Context context;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * items is read only by getItem here, and context is later cast to DiyActivity, so it must be
     * one.
     */
    public DiyEffectThemeAdpter(Context context, ArrayList<CustomBgClass> items, boolean isAds) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = context.getSharedPreferences(
                PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public int getCount() {
        // The panel has exactly one row, whatever items holds.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diy_effect_raw_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        Boolean prevEnable = prefs.getBoolean("prevEnable", false);
        // setChecked runs before this bind's listener is set, so on a freshly inflated row
        // restoring the state writes nothing back.
        holder.enableSwitch.setChecked(prevEnable);

        holder.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("akki", "isChecked==" + isChecked);
                // The preference is committed before the temporary model is touched, so the saved
                // value changes even when no model exists.
                prefsEditor.putBoolean("prevEnable", isChecked);
                prefsEditor.commit();
                ThemeSaveTmpModel tmpModel = Utils.themeSaveTmpModel;
                // The in-memory copy is updated only when Utils.themeSaveTmpModel is non-null;
                // otherwise only the preference holds the change.
                if (tmpModel != null) {
                    tmpModel.prevEnable=isChecked;
                }
                // Only switching off has a further effect, dismissing the activity's pop-up;
                // switching on just saves the value.
                if (!isChecked) {
                    ((DiyActivity) context).dismissPopUp();
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's switch so that a reused view skips the lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public SwitchCompat enableSwitch;
        public View rootView;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            enableSwitch = view.findViewById(R.id.checkBox2);
            CustomTextViewMainTitle effectText = rootView.findViewById(R.id.effect_textpopup);
        }
    }

}
