/*
 * Guide screen with two buttons. One opens the vendor permission editor for this app, the other
 * closes the guide. openPermissionEditor tries the vendor screen first and falls back to the
 * standard app-details page. In either case it records "dialogshown" and then finishes.
 */
package com.seltetra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.keyboard.theme.diamond.keyboardtheme.R;

// Guide for Xiaomi/Redmi/POCO phones: explains the pop-up permission and opens MIUI's permission editor.
public class MiUiPermissionactivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miui_permission);
        findViewById(R.id.miui_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPermissionEditor();
            }
        });
        findViewById(R.id.miui_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void openPermissionEditor() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // Naming the component explicitly means only that exact screen can handle the intent. If
        // it is absent, startActivity throws ActivityNotFoundException.
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        // Tells the editor which app's permissions to open.
        intent.putExtra("extra_pkgname", getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // Other ROMs (or a MIUI without that screen) get the app's details page instead.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
        }
        // ListOnlineThemeActivity shows its Xiaomi dialog until this flag is set.
        new SFun(this).setboolvalue("dialogshown", true);
        finish();
    }
}
