/*
 * Activity whose only job is to obtain the record-audio permission. On creation it runs the
 * Context overload of PermissionManager.doPermissionTask and finishes when the permission is
 * already held, when it is granted, or when the prompt dialog closes.
 */
package com.seltetra.new_theme_keyboard.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.keyboard.theme.diamond.keyboardtheme.R;

public class RecordAudio_Permission extends Activity {
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 536;
    public String[] requiredPermissions = new String[]{"android.permission.RECORD_AUDIO"};

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_record_audio);
        // The anonymous callBackWithDismiss selects the Context overload even though this is an
        // Activity; noPermission does nothing because every dialog close already finishes the
        // activity through onDismiss.
        PermissionManager.doPermissionTask(this, new PermissionManager.callBackWithDismiss() {
            public void doNext() {
                RecordAudio_Permission.this.finish();
            }

            public void noPermission(boolean issue) {
            }

            public void onDismiss() {
                RecordAudio_Permission.this.finish();
            }
        }, new String[]{"android.permission.RECORD_AUDIO"});
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
        // Only request code 100 is handled; the activity finishes whatever the outcome, and a
        // toast is shown unless the permission is now granted.
        if (i == 100) {
            if (ContextCompat.checkSelfPermission(this, this.requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
                finish();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.requiredPermissions[0])) {
                finish();
                Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
            } else {
                finish();
                Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
            }
        }
    }

}
