/*
 * Runs the font download or apply step for one clicked row as PermissionManager's callBack. doNext
 * looks for the font's name under Data.file_path + Data.font_file_path. If the file is there, it
 * stores the online-font preferences, commits them and applies the font immediately. Otherwise it
 * creates the directories, shows the row's progress bar and downloads to that same path, with
 * DownloadProgressListener2 and DownloadCompleteListener built from this callback. noPermission
 * does nothing.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.util.Log;
import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.io.File;

public class PermissionCallback implements PermissionManager.callBack {
    public final FontItemClickListener itemClickListener;

    public PermissionCallback(FontItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void doNext() {
        Utils.isFontStyle = true;

        Log.e("akki","font getname== " + itemClickListener.adapter.fontList.get(itemClickListener.position).getName());
        Log.e("akki","font getid == " + itemClickListener.adapter.fontList.get(itemClickListener.position).getId());
        // font_name_tmp and selected_pos are put on both branches. On the download branch they
        // stay pending in the shared editor until DownloadCompleteListener commits it.
        itemClickListener.adapter.edit.putString("font_name_tmp",  itemClickListener.adapter.fontList.get(itemClickListener.position).getName());
        itemClickListener.adapter.edit.putInt("selected_pos",  itemClickListener.position);
        // This test decides between applying and downloading; a font named "a.ttf" is looked for
        // at Data.file_path + Data.font_file_path + "a.ttf".
        boolean downloaded = new File(Data.file_path + Data.font_file_path + itemClickListener.adapter.fontList.get(itemClickListener.position).getName()).exists();
        if (downloaded) {
            itemClickListener.adapter.edit.putInt("font_pos",  itemClickListener.position);
            itemClickListener.adapter.edit.putBoolean("font_select",true);
            itemClickListener.adapter.edit.putBoolean("offline_font",false);
            itemClickListener.adapter.edit.putString("from_font","online");
            itemClickListener.adapter.edit.putString("font_style","online");
            itemClickListener.adapter.edit.putString("font_path_tmp",  itemClickListener.adapter.fontList.get(itemClickListener.position).getName());
            itemClickListener.adapter.edit.commit();
            ((DiyActivity)itemClickListener.adapter.context).setKeyFont(Data.file_path + Data.font_file_path + itemClickListener.adapter.fontList.get(itemClickListener.position).getName());
            itemClickListener.adapter.notifyDataSetChanged();
        } else {
            // mkdir creates a single level, so the base directory has to exist before the font
            // subdirectory is made.
            if (!new File(Data.file_path).exists()) {
                new File(Data.file_path).mkdir();
            }

            if (!new File(Data.file_path + Data.font_file_path).exists()) {
                new File(Data.file_path + Data.font_file_path).mkdir();
            }
            if (!new File(Data.file_path + Data.font_file_path + itemClickListener.adapter.fontList.get(itemClickListener.position).getName()).exists()) {
                itemClickListener.viewHolder.progressBar.setVisibility(View.VISIBLE);
            }
            // The file is saved under the font's name in the font directory, the path tested
            // above, so a later click on this row takes the apply branch.
            AndroidNetworking.download( itemClickListener.adapter.fontList.get(itemClickListener.position).getFont_file(), Data.file_path + Data.font_file_path, itemClickListener.adapter.fontList.get(itemClickListener.position).getName())
                    .setTag("downloadTest")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setDownloadProgressListener(new DownloadProgressListener2(this))
                    .startDownload(new DownloadCompleteListener(this));
        }
    }


    @Override
    public void noPermission(boolean b) {

    }
}
