/*
 * Handles the Grant Access tap of the cancellable Activity dialog. It closes the dialog, sets
 * PermissionManager.grantPressed and requests the permissions through Permissions.check against
 * the stored activity, with a PermissionResultHandler reporting the outcome to the callBack.
 */
package com.seltetra.new_theme_keyboard.permission;

import android.app.Activity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.nabinbhandari.android.permissions.Permissions;

public class PermissionRequestListener implements PromptDialog.OnPositiveListener {
    public final Activity activity;
    public final String[] permissions;
    public final PermissionManager.callBack callback;

    public PermissionRequestListener(Activity activity, String[] strArr, PermissionManager.callBack callback) {
        this.activity = activity;
        this.permissions = strArr;
        this.callback = callback;
    }

    public void onClick(PromptDialog dialog) {
        dialog.dismiss();
        // Set after dismiss(); only a cancelled dialog reports noPermission(grantPressed).
        PermissionManager.grantPressed = true;
        // No rationale text or options are passed.
        Permissions.check(this.activity, this.permissions, null, null, new PermissionResultHandler(this));
    }
}
