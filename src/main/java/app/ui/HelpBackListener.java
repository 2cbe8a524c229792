/*
 * Click listener that hands a view click to HelpActivity.onBackPressed, so the view acts like the
 * Back key.
 */
package app.ui;

import android.view.View;

import com.seltetra.new_theme_keyboard.activity.HelpActivity;

public class HelpBackListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpBackListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
