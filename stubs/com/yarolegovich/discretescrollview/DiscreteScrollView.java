// Stand-in for DiscreteScrollView: a horizontal RecyclerView that snaps an item to its centre (the first and last
// can reach it too) and reports the centred item and the scroll between items.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's view lays items out with its own layout manager, supports a vertical orientation
 * and item transformers, and throws when any other layout manager is set; this stub uses a
 * horizontal LinearLayoutManager, and setLayoutManager can replace it without any check.
 */
public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollListeners = new ArrayList<>();
    // Centres the item itself, not the item with the room added before the first and after the last.
    private final LinearSnapHelper snapHelper = new LinearSnapHelper() {
        public int[] calculateDistanceToFinalSnap(@NonNull LayoutManager layoutManager, @NonNull View view) {
            return new int[]{offCentre(view), 0};
        }

        public View findSnapView(LayoutManager layoutManager) {
            View closest = null;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                if (closest == null || Math.abs(offCentre(child)) < Math.abs(offCentre(closest))) closest = child;
            }
            return closest;
        }
    };
    private int transitionTimeMillis = 150;
    private int current = NO_POSITION;
    private boolean scrolling;

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            public void smoothScrollToPosition(RecyclerView view, State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(view.getContext()) {
                    public int calculateDxToMakeVisible(View view, int snapPreference) {
                        return -offCentre(view);
                    }

                    protected int calculateTimeForDeceleration(int dx) {
                        return transitionTimeMillis;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        });
        snapHelper.attachToRecyclerView(this);
        // Room before the first and after the last item, so that they can be centred as well.
        addItemDecoration(new ItemDecoration() {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0 && position != state.getItemCount() - 1) return;
                if (view.getMeasuredWidth() == 0) view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int room = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
                if (position == 0) outRect.left = room;
                if (position == state.getItemCount() - 1) outRect.right = room;
            }
        });
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    // A new list reports its centred item again once it is laid out.
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        current = NO_POSITION;
    }

    // The room before the first and after the last item depends on the width.
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateItemDecorations();
    }

    private int offCentre(View view) {
        return (view.getLeft() + view.getRight()) / 2 - getWidth() / 2;
    }

    private int centredPosition() {
        View view = snapHelper.findSnapView(getLayoutManager());
        return view == null ? NO_POSITION : getChildAdapterPosition(view);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) settle();
    }

    // Reports the centred item when it differs from the one reported last.
    private void settle() {
        int position = centredPosition();
        if (position == NO_POSITION || position == current) return;
        current = position;
        for (OnItemChangedListener<ViewHolder> listener : itemChangedListeners) {
            listener.onCurrentItemChanged(findViewHolderForAdapterPosition(position), position);
        }
    }

    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            scrolling = false;
            settle();
            ViewHolder holder = findViewHolderForAdapterPosition(current);
            if (holder != null) for (ScrollStateChangeListener<ViewHolder> l : scrollListeners) l.onScrollEnd(holder, current);
        } else if (!scrolling) {
            scrolling = true;
            ViewHolder holder = findViewHolderForAdapterPosition(current);
            if (holder != null) for (ScrollStateChangeListener<ViewHolder> l : scrollListeners) l.onScrollStart(holder, current);
        }
    }

    // scrollPosition: how far (0..1, negative towards the previous item) the current item has moved off centre.
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        ViewHolder holder = findViewHolderForAdapterPosition(current);
        if (holder == null || holder.itemView.getWidth() == 0) return;
        float position = -offCentre(holder.itemView) / (float) holder.itemView.getWidth();
        position = Math.max(-1f, Math.min(1f, position));
        int next = position < 0 ? current - 1 : current + 1;
        for (ScrollStateChangeListener<ViewHolder> l : scrollListeners) {
            l.onScroll(position, current, next, holder, findViewHolderForAdapterPosition(next));
        }
    }
}
