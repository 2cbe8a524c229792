/*
 * Full-screen dialog with two buttons. Feedback opens FeedBackActivity and then closes the dialog.
 * Close just dismisses it. Neither button stores anything.
 */
package com.seltetra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.keyboard.theme.diamond.keyboardtheme.R;

// Shown by RateDialog for one to four stars: offers the feedback form instead of the store.
public class PlayRateDialog extends Dialog {

    public PlayRateDialog(@NonNull Context context) {
        // Uses the app's full_screen_dialog style instead of the default dialog frame.
        super(context, R.style.full_screen_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_rate);
        findViewById(R.id.play_rate_feedback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), FeedBackActivity.class));
                // Dismissed after the launch, so the dialog is gone when the user comes back from
                // the form.
                dismiss();
            }
        });
        findViewById(R.id.play_rate_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing leaves no trace: no flag or preference is written.
                dismiss();
            }
        });
    }
}
