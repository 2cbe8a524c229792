/*
 * Confirmation screen with three buttons: exit, stay, or rate. It behaves in two ways. When a
 * caller waits for a result, it reports the choice through setResult and finishes. When it is
 * started plainly, it acts on the choice itself.
 */
package com.seltetra;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.keyboard.theme.diamond.keyboardtheme.R;

// Exit screen opened by back on the splash, setup and home screens (home asks for a result, request 19999): exit, stay or rate.
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 29999 is the "exit" result ListOnlineThemeActivity reads for request 19999; the
                // task is closed here for the callers that start this screen without a result.
                setResult(29999);
                // finishAffinity closes every activity of this task, not just this screen.
                if (getCallingActivity() == null) finishAffinity(); else finish();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // "Stay" uses the same path as Back, so both report RESULT_CANCELED.
                onBackPressed();
            }
        });
        findViewById(R.id.exit_rate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 39999 makes home open the store listing; other callers get the rating dialog here.
                if (getCallingActivity() == null) {
                    // The dialog opens on top of this screen, which stays open behind it.
                    new RateDialog(ExitActivity.this).show();
                } else {
                    setResult(39999);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
