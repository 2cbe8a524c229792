/*
 * Carries out the preview-tap selection once the permission step reaches doNext. The tapped
 * position is written as selected_pos and font_pos before the font's source is checked, so every
 * branch keeps it. System fonts save their name and flags and stop there. Online fonts check for
 * their own file under the font folder: a missing file starts a DownloadFont task, while an
 * existing one gets its path saved, the list refreshed and the test screen opened 200 ms later.
 */
package com.seltetra.new_theme_keyboard.Fragment;

import android.os.Handler;
import android.os.Looper;

import com.seltetra.new_theme_keyboard.permission.PermissionManager;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.io.File;

public class DownloadFontPermissionCallback implements PermissionManager.callBack
{
    public final DownloadFontClickListener clickListener;

    public DownloadFontPermissionCallback(DownloadFontClickListener downloadFontClickListener) {
        this.clickListener=downloadFontClickListener;
    }

    @Override
    public void doNext() {
        this.clickListener.adapter.edit.putInt("selected_pos", this.clickListener.position);
        this.clickListener.adapter.edit.putInt("font_pos", this.clickListener.position);
        this.clickListener.adapter.edit.putString("font_name_tmp", this.clickListener.adapter.fonts.get(this.clickListener.position).getName());
        if (this.clickListener.adapter.fonts.get(this.clickListener.position).getFromfont().equals("system")) {
            this.clickListener.adapter.edit.putString("font_name", this.clickListener.adapter.fonts.get(this.clickListener.position).getName());
            this.clickListener.adapter.edit.putString("from_font", "system");
            this.clickListener.adapter.edit.putString("font_style", "system");
            // The system font values are committed before this early return.
            this.clickListener.adapter.edit.commit();
            return;
        }
        this.clickListener.adapter.edit.putString("from_font", "online");
        this.clickListener.adapter.edit.putString("font_style", "online");
        // This commit makes the position and the online flags stick even if the download that
        // follows fails, since DownloadFont saves nothing on a null result.
        this.clickListener.adapter.edit.commit();
        // Unlike the apply path, this test includes the font name, e.g. the folder path plus
        // "Foo.ttf", so a font whose file is already present is not fetched again.
        if (!new File(Data.file_path + Data.font_file_path + this.clickListener.adapter.fonts.get(this.clickListener.position).getName()).exists()) {
            this.clickListener.adapter.new DownloadFont(this.clickListener.holder.imageLayout, this.clickListener.holder.downloadProgress, this.clickListener.position).execute(new String[0]);
            return;
        }
        // This branch stores font_path but not font_name. Only DownloadFont's onPostExecute and
        // the system branch above write that key.
        this.clickListener.adapter.edit.putString("font_path", Data.file_path + Data.font_file_path + this.clickListener.adapter.fonts.get(this.clickListener.position).getName());
        this.clickListener.adapter.edit.commit();
        this.clickListener.adapter.notifyDataSetChanged();
        new Handler(Looper.getMainLooper()).postDelayed(new DownloadFontOpenActivityRunnable(this), 200);

    }

    @Override
    public void noPermission(boolean b) {

    }
}
