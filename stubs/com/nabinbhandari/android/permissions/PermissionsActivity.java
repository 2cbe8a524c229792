// Stand-in for nabinbhandari Android-Permissions: a window-less activity that requests the permissions and reports the answer.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static PermissionHandler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (savedInstanceState == null) requestPermissions(permissions.toArray(new String[0]), 6739);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        // An interrupted request comes back empty: everything asked for counts as denied.
        if (permissions.length == 0) denied.addAll(getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        PermissionHandler result = handler;
        handler = null;
        finish();
        if (result == null) return;
        // Every refusal goes to onDenied in this stub, whereas the library's activity also singles
        // out permissions blocked with "don't ask again" and reports them through the handler's
        // blocked callbacks.
        if (denied.isEmpty()) result.onGranted();
        else result.onDenied(this, denied);
    }
}
