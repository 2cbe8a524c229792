/*
 * Turns a touch press into repeated clicks. The listener fires one click on ACTION_DOWN, a second
 * after initialDelay, then one every normalInterval until ACTION_UP or ACTION_CANCEL removes the
 * pending runnable. downView holds the pressed view between those events.
 */
package com.seltetra.new_theme_keyboard.receivers;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatListener implements View.OnTouchListener {
    public View downView;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the listener must be
     * created on a thread with a Looper, normally the UI thread.
     */
    public Handler handler = new Handler();
    public Runnable repeatRunnable = new Runnable() {
        public void run() {
            // Reposts itself before calling the click listener, so the chain continues until
            // removeCallbacks stops it.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(downView);
        }
    };
    public int initialDelay;
    public final int normalInterval;
    public final View.OnClickListener clickListener;

    /**
     * @param initialDelay   the delay in millisecs before the first repeat.
     * @param normalInterval a normal interval in millisecs for auto repeat.
     * @param clickListener  the callback method
     */
    public RepeatListener(int initialDelay,
                          int normalInterval, View.OnClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        // Zero is allowed, and a zero normalInterval repeats as fast as the handler runs the
        // posts.
        if (initialDelay < 0 || normalInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }

        this.initialDelay = initialDelay;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removes any pending repeat so that a second ACTION_DOWN cannot start a second
                // chain.
                handler.removeCallbacks(repeatRunnable);
                // With initialDelay 400 and normalInterval 100, clicks fire at 0, 400, 500 and 600
                // ms while the press is held.
                handler.postDelayed(repeatRunnable, initialDelay);
                downView = view;
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                downView = null;
                return true;
        }
        // Other actions, such as ACTION_MOVE, are not consumed and leave the repeat running.
        return false;
    }

}
