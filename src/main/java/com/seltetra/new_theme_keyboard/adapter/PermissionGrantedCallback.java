/*
 * Runs after storage permission is granted for a tapped theme row. It records the theme as
 * selected and refreshes the list. It then either downloads the theme archive or, when the theme's
 * folder already exists, points the adapter's path fields into that folder and applies it through
 * setKEy.
 */
package com.seltetra.new_theme_keyboard.adapter;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.staticData.Data;

public class PermissionGrantedCallback implements PermissionManager.callBack {
    public final ThemeItemClickListener listener;

    public PermissionGrantedCallback(ThemeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void doNext() {
        // Saving the name first lets getView move the tick to this row on the refresh below.
        this.listener.adapter.edit.putString("key_name_tmp", listener.adapter.data.get(this.listener.position).name);
        this.listener.adapter.edit.commit();
        this.listener.adapter.notifyDataSetChanged();
        if (!this.listener.file.exists()) {
            // Saves the archive as the name plus ".zip" in Data.file_path;
            // DownloadProgressListener2 and DownloadCompleteListener both receive this callback,
            // so they can reach the adapter and row.
            AndroidNetworking.download(listener.adapter.data.get(this.listener.position).key_data, Data.file_path, listener.adapter.data.get(this.listener.position).name + ".zip").setTag((Object) "downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener2(this)).startDownload(new DownloadCompleteListener(this));

        } else {

            // Each path is Data.file_path, the name, then the image file, so "blue" gives
            // file_path/blue/key_unpresed.png; all nine must be set before setKEy reads them.
            this.listener.adapter.keyUnpressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/key_unpresed.png";
            this.listener.adapter.keyPressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/key_presed.png";
            this.listener.adapter.deleteKeyUnpressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/delkey_unpresed.png";
            this.listener.adapter.deleteKeyPressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/delkey_presed.png";
            this.listener.adapter.dotKeyUnpressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/dotkey_unpresed.png";
            this.listener.adapter.dotKeyPressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/dotkey_presed.png";
            this.listener.adapter.spaceKeyUnpressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/spacekey_unpresed.png";
            this.listener.adapter.spaceKeyPressedPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/spacekey_presed.png";
            this.listener.adapter.popupBgPath = Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name + "/popup_bg.png";
            this.listener.adapter.setKEy(Data.file_path + "/" + listener.adapter.data.get(this.listener.position).name);

        }
        // Commits any pending edits again after either branch.
        this.listener.adapter.edit.commit();
    }

    @Override
    public void noPermission(boolean z) {

    }
}
