package app.ui;

import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seltetra.new_theme_keyboard.activity.HelpActivity;

/**
 * Shows the step text for the selected page. texts must contain at least as many entries as
 * there are pages.
 */
public class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HelpActivity activity;
    public final TextView textView;

    public HelpPageChangeListener(HelpActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i2, float v, int i3) {
    }

    @Override
    public void onPageSelected(int i2) {
        Log.e("akki", "onPageSelected: " + i2);
        // The page index directly indexes texts, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.textView.setText(this.activity.texts[i2]);
    }
}
