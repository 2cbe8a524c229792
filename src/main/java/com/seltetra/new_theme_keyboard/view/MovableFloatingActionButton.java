/*
 * Turns one touch sequence into either a horizontal drag or a click. ACTION_DOWN records the
 * finger's raw X and the view's offset from it. ACTION_MOVE switches to dragging once the finger
 * passes the system touch slop and then follows the finger. ACTION_UP clicks only if no drag
 * began, and the public fields carry this gesture state from one event to the next.
 */
package com.seltetra.new_theme_keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;

/**
 * Round action button the user can drag sideways within its parent; a touch that does not move
 * past the touch slop is still a click.
 */
public class MovableFloatingActionButton extends ImageButton {
    public float downRawX;
    public float offsetX;
    public boolean dragging;
    public int touchSlop;

    public MovableFloatingActionButton(Context context) {
        this(context, null);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only X moves: the screen swaps this button with its twin by copying getX() across.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                // Raw screen coordinates are used because the view itself moves, and keeping the
                // view-to-finger offset stops the button from jumping under the finger.
                offsetX = getX() - downRawX;
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only sideways travel counts toward the slop: with a slop of 8, a 9-pixel
                // horizontal move starts a drag, while vertical motion never does.
                if (!dragging && Math.abs(event.getRawX() - downRawX) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                    // Once the gesture is a drag, this keeps an enclosing scrolling parent from
                    // taking the rest of it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    float max = parent.getWidth() - getWidth();
                    // The new X is clamped to the range from 0 to parent width minus own width, so
                    // the button stays inside its parent; a parent narrower than the button pins
                    // it at 0.
                    setX(Math.max(0, Math.min(max, event.getRawX() + offsetX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    // Because this method consumes the up event, calling performClick is what
                    // still delivers clicks to the click listener.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
