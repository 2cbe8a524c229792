/*
 * Tap handler for one row of SoundListDIYAdpter. It first requests storage write permission
 * through PermissionManager, using the activity of the adapter's fragment. SoundPermissionCallback
 * then selects and plays the sound at the stored position.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.view.View;

import com.seltetra.new_theme_keyboard.permission.PermissionManager;

public class SoundClickListener implements View.OnClickListener{

        public final SoundListDIYAdpter adapter;
        public final int position;

        public SoundClickListener(SoundListDIYAdpter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The fragment must be attached here, since its activity hosts the permission request.
            PermissionManager.doPermissionTask(adapter.fragment.getActivity(), new SoundPermissionCallback(this), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }

    }
