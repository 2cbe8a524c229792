/*
 * Sound page of the DIY editor. It shows Utils.soundList in a grid through SoundListDIYAdpter.
 * When a pager marks this page visible through setMenuVisibility, it tells the hosting DiyActivity
 * to show its settings panel with a single "VOLUME" tab tagged "from_sound". The activity is
 * reached through the context passed to the one-argument constructor.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.adapter.SoundListDIYAdpter;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.util.ArrayList;

// DIY editor's sound page: a grid of the key sounds; the settings panel shows the volume.
public class SoundThemeFragment extends Fragment {
    public View rootView;
    public GridView gridView;
    public SoundListDIYAdpter adapter;
    public Context context;
    /**
     * A new list is made each time the page becomes visible, so titles never pile up from earlier
     * visits.
     */
    public ArrayList<CustomBgTitle> bgTitles;

    @SuppressLint("ValidFragment")
    public SoundThemeFragment(Context context) {
        // Kept so that setMenuVisibility can reach DiyActivity. The cast requires the context to
        // be that activity.
        this.context = context;
    }

    /**
     * A fragment recreated through this constructor has a null context, so setMenuVisibility skips
     * the DiyActivity calls.
     */
    public SoundThemeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diy_sound, container, false);
        gridView = rootView.findViewById(R.id.sound_grid);
        // The adapter's click chain casts its context to DiyActivity, the host of this page.
        adapter = new SoundListDIYAdpter(getActivity(), this, Utils.soundList);
        gridView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only the page becoming visible triggers work; hiding it changes nothing here.
        if (menuVisible) {
            bgTitles = new ArrayList<>();
            bgTitles.add(new CustomBgTitle("VOLUME", "from_sound"));
            // The shared flag is raised before the panel is shown.
            Data.fragSettingvisible = true;
            if (context != null) {
                ((DiyActivity) context).ShowDiySetting();
                ((DiyActivity) context).settitle_Bg(bgTitles);
                ((DiyActivity) context).getDiy_bgsetting("from_sound", 0);
            }
        }
    }
}
