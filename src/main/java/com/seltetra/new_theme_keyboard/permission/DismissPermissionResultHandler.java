/*
 * Turns the permission library's result into calls on the callBackWithDismiss held by a
 * DismissPermissionListener: a grant leads to doNext and a denial to noPermission.
 */
package com.seltetra.new_theme_keyboard.permission;

import android.content.Context;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

public class DismissPermissionResultHandler extends PermissionHandler {
    public final DismissPermissionListener dismissListener;

    public DismissPermissionResultHandler(DismissPermissionListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        super.onDenied(context, deniedPermissions);
        // The flag is re-checked rather than fixed to false, so it is true only if every requested
        // permission is held by now.
        this.dismissListener.callback.noPermission(PermissionManager.hasPermissions(context, this.dismissListener.permissions));
    }

    public void onGranted() {
        this.dismissListener.callback.doNext();
    }
}
