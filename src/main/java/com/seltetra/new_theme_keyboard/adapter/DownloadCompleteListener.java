package com.seltetra.new_theme_keyboard.adapter;

import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.staticData.Data;

/**
 * Applies a font once its download finishes and hides the progress ring either way.
 */
public class DownloadCompleteListener implements DownloadListener {

    private final PermissionCallback permissionCallback;

    public DownloadCompleteListener(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onDownloadComplete() {
        // Only now is "font_path_tmp" set, so the check mark moves only after the file exists.
        permissionCallback.itemClickListener.adapter.edit.putString("font_path_tmp", permissionCallback.itemClickListener.adapter.fontList.get(permissionCallback.itemClickListener.position).getName());
        permissionCallback.itemClickListener.adapter.edit.commit();
        ((DiyActivity)permissionCallback.itemClickListener.adapter.context).setKeyFont(Data.file_path + Data.font_file_path + permissionCallback.itemClickListener.adapter.fontList.get(permissionCallback.itemClickListener.position).getName());
        // The holder may have been recycled for another row while downloading; this hides the ring
        // on whichever row it shows now.
        permissionCallback.itemClickListener.viewHolder.progressBar.setVisibility(View.GONE);
        permissionCallback.itemClickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ANError error) {
        // The selected name and position are already stored, but "font_path_tmp" is left as it
        // was.
        permissionCallback.itemClickListener.viewHolder.progressBar.setVisibility(View.GONE);
    }
}
