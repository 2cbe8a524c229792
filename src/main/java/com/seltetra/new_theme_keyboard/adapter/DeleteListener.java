/*
 * Handles the Delete button of the theme dialog. It closes the dialog and opens the adapter's
 * confirmation dialog for the same row, so files are removed only if the user then confirms.
 */
package com.seltetra.new_theme_keyboard.adapter;

import cn.refactor.lib.colordialog.ThemeDialog;

public class DeleteListener implements ThemeDialog.OnDeleteListener {

    public final ThemeClickListener listener;

    public DeleteListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(ThemeDialog themeDialog) {
        themeDialog.dismiss();
        listener.adapter.uninstallAppData(
                listener.position,
                "Diy",
                listener.adapter.themeList.get(listener.position).packName,
                this.listener.holder);
    }
}
