/*
 * Forwards the permission library's result to the callBack of a PermissionRequestListener: a grant
 * calls doNext and a denial calls noPermission.
 */
package com.seltetra.new_theme_keyboard.permission;

import android.content.Context;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

public class PermissionResultHandler extends PermissionHandler {
    public final PermissionRequestListener requestListener;

    public PermissionResultHandler(PermissionRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        // super.onDenied runs first to keep the library's default denial behaviour; the flag
        // passed on is a fresh check that all requested permissions are held.
        super.onDenied(context, deniedPermissions);
        this.requestListener.callback.noPermission(PermissionManager.hasPermissions(context, this.requestListener.permissions));
    }

    public void onGranted() {
        this.requestListener.callback.doNext();
    }
}
