/*
 * Handles the Grant Access tap of the dismiss-aware permission dialog. It closes the dialog, marks
 * the grant as pressed and requests the permissions through Permissions.check, passing a
 * DismissPermissionResultHandler that reads this listener's fields.
 */
package com.seltetra.new_theme_keyboard.permission;

import android.content.Context;

import cn.refactor.lib.colordialog.PromptDialog;

import com.nabinbhandari.android.permissions.Permissions;

public class DismissPermissionListener implements PromptDialog.OnPositiveListener {
    public final Context context;
    public final String[] permissions;
    public final PermissionManager.callBackWithDismiss callback;

    public DismissPermissionListener(Context context, String[] strArr, PermissionManager.callBackWithDismiss callbackwithdismiss) {
        this.context = context;
        this.permissions = strArr;
        this.callback = callbackwithdismiss;
    }

    public void onClick(PromptDialog dialog) {
        dialog.dismiss();
        // This dialog cannot be cancelled and has no cancel listener, so no listener of this
        // dialog reads the flag.
        PermissionManager.grantPressed = true;
        Permissions.check(this.context, this.permissions, null, null, new DismissPermissionResultHandler(this));
    }
}
