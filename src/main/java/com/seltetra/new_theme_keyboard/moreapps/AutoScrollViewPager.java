/*
 * ViewPager that turns pages on a timer. All timing goes through one Runnable, nextPage. schedule
 * always cancels the pending run before posting a new one, so at most one turn is ever waiting. A
 * reflected scroller stretches only the automatic turns. Touch pauses scrolling when enabled.
 * Detaching cancels the pending turn but leaves autoScroll set, so reattaching resumes the timer.
 */
package com.seltetra.new_theme_keyboard.moreapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval, with slower page turns than a swipe.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Automatic page turns take this many times as long as a swiped one.
     */
    public static final double AUTO_SCROLL_FACTOR = 3;

    /**
     * Milliseconds between turns. It is also the delay before the first turn after
     * startAutoScroll.
     */
    public long interval = 1500;
    public boolean cycle = true;
    public boolean stopScrollWhenTouch = true;
    /**
     * True while automatic turns are wanted. The touch and attach handlers read it to decide
     * whether to resume.
     */
    public boolean autoScroll = false;
    /**
     * Set only when a touch paused running scrolling, so releasing the finger restarts only what
     * the touch stopped.
     */
    public boolean stoppedByTouch = false;
    public CustomDurationScroller scroller;
    /**
     * A single final instance, so removeCallbacks can always find and cancel the pending turn.
     */
    public final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * ViewPager keeps its Scroller in a private field, so the slower one is put there by reflection.
     * If that fails the pager keeps its own scroller and turns pages at the normal speed.
     */
    public void setScroller() {
        try {
            // "mScroller" is ViewPager's private field name. If it cannot be found or set, the
            // catch below leaves the pager as it was.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // The scroller is created before the field is set. If setting fails, the catch still
            // resets it to null, so scrollOnce never adjusts a scroller the pager does not use.
            scroller = new CustomDurationScroller(getContext(), new DecelerateInterpolator());
            field.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // The first turn happens one interval from now, not immediately.
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        // Cancels a turn that has not run yet. A turn already animating finishes.
        removeCallbacks(nextPage);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            // When running, the countdown restarts at once with the new interval.
            schedule();
        }
    }

    public void setCycle(boolean cycle) {
        // Only read at the next wrap past the last page.
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void schedule() {
        // Removing before posting means repeated calls never stack up extra turns.
        removeCallbacks(nextPage);
        postDelayed(nextPage, interval);
    }

    /**
     * Turns to the next page; after the last one it wraps to the first when cycling, else it stops.
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or only one page, nothing turns. Rescheduling still happens below, so
        // scrolling starts once more pages arrive.
        if (adapter != null && adapter.getCount() > 1) {
            int next = getCurrentItem() + 1;
            // Example: 3 pages with the current page at index 2 gives next = 3. That wraps to 0
            // when cycling; otherwise scrolling stops there.
            if (next >= adapter.getCount()) {
                if (!cycle) {
                    stopAutoScroll();
                    return;
                }
                next = 0;
            }
            if (scroller != null) {
                // Slows only this automatic turn, using the factor described above.
                scroller.setScrollDurationFactor(AUTO_SCROLL_FACTOR);
            }
            setCurrentItem(next, true);
            if (scroller != null) {
                // Restored right after the call, so swipes by the user turn at normal speed.
                scroller.setScrollDurationFactor(1);
            }
        }
        // Each turn posts the next, so the timer keeps going until stopAutoScroll or detach
        // removes it.
        schedule();
    }

    /**
     * With stopScrollWhenTouch the automatic turns pause while a finger is down and resume on release.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // A touch while scrolling is already stopped leaves stoppedByTouch false, so releasing
            // the finger does not start scrolling.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                // Resuming waits a full interval before the next turn.
                startAutoScroll();
            }
        }
        // Always passed on, so swipes and clicks work the same whether or not a pause happened.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            // Resumes the timer after a reattach, because detaching kept autoScroll set.
            schedule();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Prevents a turn from running while the view is off the window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
