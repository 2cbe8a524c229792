/*
 * Settings tab of the home screen. Every row in the layout uses this fragment as its click
 * listener, and onClick picks the destination by view id. Six rows start a screen with no result
 * expected. Rate opens RateDialog over the host activity. Feedback opens the same form that
 * PlayRateDialog offers.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.FeedBackActivity;
import com.seltetra.RateDialog;
import com.seltetra.new_theme_keyboard.activity.FontActivity;
import com.seltetra.new_theme_keyboard.activity.FontListActivity;
import com.seltetra.new_theme_keyboard.activity.PreferenceActivity;
import com.seltetra.new_theme_keyboard.activity.SoundListActivity;
import com.seltetra.new_theme_keyboard.activity.VoiceTypingLangListActivity;
import com.seltetra.new_theme_keyboard.moreapps.PlayStoreActivity;

// Home Settings tab: one row per settings screen, plus rate and feedback.
public class MYSettingFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_setting, container, false);
        // Every id here must exist in fragment_my_setting. A missing one makes findViewById return
        // null, and then setOnClickListener fails.
        int[] rows = {R.id.setting_preference, R.id.setting_sound, R.id.setting_font_size, R.id.setting_fonts, R.id.setting_voice,
                R.id.setting_more_apps, R.id.setting_rate, R.id.setting_feedback};
        for (int id : rows) {
            // One shared listener, so adding a row means adding its id here and a branch in
            // onClick.
            rootView.findViewById(id).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The ids are compared in an if/else chain. An id with no branch does nothing.
        int id = v.getId();
        if (id == R.id.setting_preference) {
            startActivity(new Intent(getActivity(), PreferenceActivity.class));
        } else if (id == R.id.setting_sound) {
            startActivity(new Intent(getActivity(), SoundListActivity.class));
        } else if (id == R.id.setting_font_size) {
            // The font-size row opens FontListActivity.
            startActivity(new Intent(getActivity(), FontListActivity.class));
        } else if (id == R.id.setting_fonts) {
            // The fonts row opens FontActivity.
            startActivity(new Intent(getActivity(), FontActivity.class));
        } else if (id == R.id.setting_voice) {
            startActivity(new Intent(getActivity(), VoiceTypingLangListActivity.class));
        } else if (id == R.id.setting_more_apps) {
            startActivity(new Intent(getActivity(), PlayStoreActivity.class));
        } else if (id == R.id.setting_rate) {
            // The dialog takes the host activity as its context and shows over the tab, without
            // leaving this screen.
            new RateDialog(getActivity()).show();
        } else if (id == R.id.setting_feedback) {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        }
    }
}
