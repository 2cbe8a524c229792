/*
 * Checks whether a set of runtime permissions is already held and, if not, shows a PromptDialog
 * about the first permission before requesting them. Each doPermissionTask overload calls
 * hasPermissions and runs doNext at once when all are held. Otherwise it sets
 * Data.isPermiationDialogOpen, builds the dialog from getIcon, getHeaderText and getSubText, and
 * wires Grant Access to a listener that runs the request and reports through the caller's
 * callback. The static grantPressed flag is shared with both positive listeners and is reset at
 * the start of every task.
 */
package com.seltetra.new_theme_keyboard.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.refactor.lib.colordialog.PromptDialog;

import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.staticData.Data;

public class PermissionManager {

    // Set once the user taps "Grant Access"; passed to noPermission when the dialog is cancelled.
    public static boolean grantPressed = false;

    /**
     * Activity variant for callBack: the dialog can be cancelled with back or an outside tap, and
     * cancelling reports noPermission(grantPressed).
     */
    public static void doPermissionTask(Activity activity, final callBack callback, final String[] permissions) {
        grantPressed = false;
        if (activity == null) {
            return;
        }
        // With an empty permissions array the loop in hasPermissions finds nothing missing and
        // returns true, so doNext runs and permissions[0] below is never read.
        if (!PermissionManager.hasPermissions(activity, permissions)) {
            Data.isPermiationDialogOpen = true;
            // Only permissions[0] picks the icon and texts; e.g. {RECORD_AUDIO, CAMERA} shows the
            // Record Audio dialog while both permissions are requested.
            final PromptDialog dialog = new PromptDialog(activity).setDialogType(3).setAnimationEnable(true).setIcon(getIcon(permissions[0])).setTitleText("Permission Required").setContentText(getHeaderText(permissions[0])).setOtherContentText(getSubText(permissions[0])).setPositiveListener("Grant Access", new PermissionRequestListener(activity, permissions, callback)).setNegativeListener("Not now", new PromptDialog.OnNegativeListener() {
                public void onClick(PromptDialog dialog) {
                    dialog.dismiss();
                    // Not now reports false itself; the dismissal that follows only clears the
                    // open flag, so no second report is made.
                    callback.noPermission(false);
                }
            });
            // Dismissing runs on every close, including the dismiss() calls in both buttons, so
            // noPermission is reported only when the dialog is cancelled without a button.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    Data.isPermiationDialogOpen = false;
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    // grantPressed was reset at the start of this task, and Grant Access closes
                    // the dialog with dismiss(), which does not fire this cancel listener.
                    callback.noPermission(grantPressed);
                }
            });
            // Only show() is posted to the UI thread; the dialog itself is built on the calling
            // thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    dialog.show();
                }
            });
            return;
        }
        callback.doNext();
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // checkCallingOrSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when
        // the permission is held, so res == 0 means granted; a null context counts as not granted.
        int res = context.checkCallingOrSelfPermission(permission);
        StringBuilder sb = new StringBuilder();
        sb.append("permission: ");
        sb.append(permission);
        sb.append(" = \t\t");
        sb.append(res == 0 ? "GRANTED" : "DENIED");
        return res == 0;
    }


    /**
     * Every permission is checked even after a miss; the result is true only when all are granted,
     * and true for an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean ret = true;
        for (String perm : permissions) {
            if (!hasPermission(context, perm)) {
                ret = false;
            }
        }
        return ret;
    }


    /**
     * Context variant for callBackWithDismiss: the dialog cannot be cancelled, show() is called
     * directly, which Android requires on the UI thread, and every close reports onDismiss.
     */
    public static void doPermissionTask(Context context, final callBackWithDismiss callback, final String[] permissions) {
        grantPressed = false;
        if (context == null) {
            return;
        }
        if (!PermissionManager.hasPermissions(context, permissions)) {
            Data.isPermiationDialogOpen = true;
            Dialog dialog = new PromptDialog(context).setDialogType(3).setAnimationEnable(true).setIcon(getIcon(permissions[0])).setTitleText("Permission Required").setContentText(getHeaderText(permissions[0])).setOtherContentText(getSubText(permissions[0])).setPositiveListener("Grant Access", new DismissPermissionListener(context, permissions, callback)).setNegativeListener("Not now", new PromptDialog.OnNegativeListener() {
                public void onClick(PromptDialog dialog) {
                    dialog.dismiss();
                    callback.noPermission(false);
                }
            });
            // Fires on every close, including the dismiss() at the start of both button handlers,
            // so onDismiss also follows Grant Access and Not now, not only a plain close.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    Data.isPermiationDialogOpen = false;
                    callback.onDismiss();
                }
            });
            // With cancelling off, back and outside taps do nothing, so the user can close the
            // dialog only through its two buttons.
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        callback.doNext();
    }

    /**
     * Returns 0 for any permission other than the four listed.
     */
    public static int getIcon(String permission) {
        if (permission.matches("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return R.drawable.ic_storage;
        }
        if (permission.matches("android.permission.READ_CONTACTS")) {
            return R.drawable.ic_contact;
        }
        if (permission.matches("android.permission.CAMERA")) {
            return R.drawable.ic_photo_camera;
        }
        if (permission.matches("android.permission.RECORD_AUDIO")) {
            return R.drawable.ic_speaker;
        }
        return 0;
    }


    public static String getHeaderText(String permission) {
        if (permission.matches("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return "Media & Storage";
        }
        if (permission.matches("android.permission.READ_CONTACTS")) {
            return "Contacts";
        }
        if (permission.matches("android.permission.CAMERA")) {
            return "Camera";
        }
        // Any other permission falls back to the generic Other header, just as getSubText falls
        // back to a generic line.
        return permission.matches("android.permission.RECORD_AUDIO") ? "Record Audio" : "Other";
    }

    public static String getSubText(String permission) {
        if (permission.matches("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return "Allowing us to access files enables you to save keyboard data.";
        }
        if (permission.matches("android.permission.READ_CONTACTS")) {
            return "Allowing us to access contacts for you show as typing suggestion";
        }
        if (permission.matches("android.permission.CAMERA")) {
            return "Allowing us to access camera functionality";
        }
        return permission.matches("android.permission.RECORD_AUDIO") ? "Allowing us to access record audio for voice typing" : "Allowing us to access this functionality";
    }

    /**
     * Used by the Context overload: onDismiss is called each time its dialog closes, in addition
     * to doNext or noPermission.
     */
    public interface callBackWithDismiss {
        void doNext();

        void noPermission(boolean z);

        void onDismiss();
    }


    /**
     * Used by the Activity overload; noPermission receives false from Not now, grantPressed on
     * cancel, or the re-check result after a denial.
     */
    public interface callBack {
        void doNext();

        void noPermission(boolean z);
    }
}
