/*
 * Runs once the apply tap reaches doNext after the permission request, and records the tapped font
 * through the adapter's shared preference editor. System fonts only get their source flags saved.
 * Online fonts either start a DownloadFont task, which saves the selection itself when it
 * finishes, or, when the font folder already exists, save the selection keys at once and open the
 * test screen 200 ms later through ApplyFontOpenActivityRunnable.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.os.Handler;
import android.os.Looper;

import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.io.File;

public class ApplyFontPermissionCallback implements PermissionManager.callBack
{
    public final ApplyFontClickListener clickListener;

    public ApplyFontPermissionCallback(ApplyFontClickListener applyFontClickListener) {
        this.clickListener=applyFontClickListener;
    }

    @Override
    public void doNext()
    {
        if (clickListener.adapter.fonts.get(clickListener.position).getFromfont().equals("system")) {
            clickListener.adapter.edit.putString("from_font", "system");
            clickListener.adapter.edit.putString("font_style", "system");
        } else {
            clickListener.adapter.edit.putString("from_font", "online");
            clickListener.adapter.edit.putString("font_style", "online");
            // The test is on the font folder path alone, without the font's name, so once the
            // folder exists this branch saves the selection without downloading.
            if (!new File(Data.file_path + Data.font_file_path).exists()) {
                clickListener.adapter.new DownloadFont(clickListener.holder.imageLayout, clickListener.holder.downloadProgress, clickListener.position).execute(new String[0]);
            } else {
                Utils.isFontStyle = true;
                clickListener.adapter.edit.putInt("selected_pos", clickListener.position);
                clickListener.adapter.edit.putInt("font_pos", clickListener.position);
                clickListener.adapter.edit.putString("font_name", clickListener.adapter.fonts.get(clickListener.position).getName());
                clickListener.adapter.edit.putString("font_name_tmp", clickListener.adapter.fonts.get(clickListener.position).getName());
                // The path is a plain concatenation of the folder path and the font name, with no
                // separator added here.
                clickListener.adapter.edit.putString("font_path", Data.file_path + Data.font_file_path + clickListener.adapter.fonts.get(clickListener.position).getName());
                clickListener.adapter.edit.commit();
                // Because the runnable is posted rather than run, the commit and
                // notifyDataSetChanged below finish before the test screen opens.
                new Handler(Looper.getMainLooper()).postDelayed(new ApplyFontOpenActivityRunnable(this),200);
            }
        }
        // Commits on every branch, and in the system branch this is the only commit.
        // notifyDataSetChanged rebinds the rows, so the selected marker follows whatever
        // selected_pos now holds.
        clickListener.adapter.edit.commit();
        clickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void noPermission(boolean b) {

    }
}
