/*
 * Turns a held touch into repeated clicks. A press fires the click listener at once and schedules
 * a runnable after the initial delay. That runnable then fires the click again and reschedules
 * itself every normal interval until release or cancel removes it. The pressed view is kept in a
 * field so that each repeat reports the view that was touched.
 */
package com.seltetra.new_theme_keyboard.Listener;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatButtonListener implements View.OnTouchListener {
    public int initialDelay;
    public final int normalInterval;
    public final View.OnClickListener clickListener;
    public Handler handler = new Handler();

    public Runnable repeatRunnable = new RepeatRunnable();
    public View downView;

    public RepeatButtonListener(int initialDelay,
                                int normalInterval, View.OnClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        if (initialDelay < 0 || normalInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }

        this.initialDelay = initialDelay;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any repeat still pending from an earlier press is removed before the new one is
                // scheduled, so only one repeat chain runs at a time.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                downView = v;
                clickListener.onClick(v);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                downView = null;
                return true;
            default:
                return false;
        }
    }

    public class RepeatRunnable implements Runnable {

        @Override
        public void run() {
            // The runnable reposts itself before clicking, which keeps the chain going until
            // onTouch removes it. With an interval of zero it reposts with no delay.
            handler.postDelayed(RepeatRunnable.this, normalInterval);
            clickListener.onClick(downView);
        }
    }
}
