// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout.SwipeToLoadLayout); not the real library.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Holds the list (its first child) and loads more when pulled up at the end of it. */
public class SwipeToLoadLayout extends FrameLayout {

    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    private boolean tracking;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true (when not already loading) enters the loading state and calls onLoadMore() once; false ends it. */
    public void setLoadingMore(boolean loading) {
        if (loading) {
            if (loadingMore) return;
            loadingMore = true;
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else {
            loadingMore = false;
        }
    }

    private boolean atEnd() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && !target.canScrollVertically(1);
    }

    /** Returns true when the gesture has become a pull-up at the end of the list. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (tracking && !loadingMore && downY - ev.getY() > touchSlop && atEnd()) {
                    tracking = false;
                    setLoadingMore(true);
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) tracking = false;
                return false;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }
}
