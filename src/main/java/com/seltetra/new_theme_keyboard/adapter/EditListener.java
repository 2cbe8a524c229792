/*
 * Handles the Edit button of the theme dialog by closing it and opening DiyActivity in edit mode,
 * passing the chosen theme's settings as intent extras.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.content.Intent;

import cn.refactor.lib.colordialog.ThemeDialog;

import com.seltetra.new_theme_keyboard.activity.DiyActivity;

public class EditListener implements ThemeDialog.OnEditListener {

    public final ThemeClickListener listener;

    public EditListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(ThemeDialog themeDialog) {
        themeDialog.dismiss();

        // Writes any edits still pending on the adapter's shared editor before leaving this
        // screen.
        listener.adapter.edit.commit();
        Intent intent = new Intent(listener.adapter.context, DiyActivity.class);
        intent.putExtra("thmeEdit", true);

        // The whole list and the row index are sent together, since the index only has meaning
        // against this list.
        intent.putExtra("Arraylisttt", listener.adapter.themeList);
        intent.putExtra("position", listener.position);
        intent.putExtra("fromTheme", "diy");
                             /*
                             Pass the selected theme's
                             parameters to the editor
                             */
        intent.putExtra("keyPath", listener.adapter.themeList.get(listener.position).keyPath);
        // Each value is read from the row's StaticThemeModel at click time, not from stored
        // preferences, so it reflects the list as it is when Edit is pressed.
        intent.putExtra("folderName", listener.adapter.themeList.get(listener.position).folderName);
        intent.putExtra("packName", listener.adapter.themeList.get(listener.position).packName);
        intent.putExtra("fontPath", listener.adapter.themeList.get(listener.position).fontPath);
        intent.putExtra("textColor", listener.adapter.themeList.get(listener.position).textColor);
        intent.putExtra("hintColor", listener.adapter.themeList.get(listener.position).hintColor);

        intent.putExtra("menu_color_check_save", listener.adapter.themeList.get(listener.position).menu_color_check_save);
        intent.putExtra("menu_color_final", listener.adapter.themeList.get(listener.position).menu_color_final);
        intent.putExtra("text_shadow", listener.adapter.themeList.get(listener.position).text_shadow);
        intent.putExtra("text_shadow_value", listener.adapter.themeList.get(listener.position).text_shadow_value);
        // Marks this launch as coming from the DIY list, alongside fromTheme set to "diy" and
        // thmeEdit set to true.
        intent.putExtra("fromDiyList", true);

        listener.adapter.context.startActivity(intent);
    }
}
