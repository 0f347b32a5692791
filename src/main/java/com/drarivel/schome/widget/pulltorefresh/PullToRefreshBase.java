/*
 * Wraps one child view built by the subclass and turns vertical drags at its start or end into
 * refresh requests. onInterceptTouchEvent claims a gesture once the finger has moved past the
 * touch slop in a direction the subclass reports as ready. onTouchEvent then shifts the layout by
 * half the drag and updates that edge's label, and on release past the threshold calls
 * startRefresh. startRefresh sets the refreshing flag, which makes both touch handlers return
 * false until onRefreshComplete clears it, and posts the listener call to the main thread.
 */
package com.drarivel.schome.widget.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view. Pulling down at its start refreshes, pulling up at its end loads more;
 * the listener is told, and onRefreshComplete() ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * One callback per direction; startRefresh only ever calls them from a posted Runnable, never
     * during the touch event itself.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Bound to the main looper, so listener calls run on the UI thread after the touch event that
     * triggered them has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final T refreshableView;
    private OnRefreshListener2<T> onRefreshListener2;
    /**
     * While true, no new pull can start; only onRefreshComplete sets it back to false.
     */
    private boolean refreshing;
    private int touchSlop;
    /**
     * A release must leave the layout scrolled by more than this many pixels to refresh; 50 dp is
     * 100 px at density 2.
     */
    private int pullThreshold;
    /**
     * Y of the ACTION_DOWN that began the gesture; every later dy is measured from it.
     */
    private float initialY;
    /**
     * 0 means no pull has been claimed for the current gesture yet.
     */
    private int dragDirection; // 1 pulling down at the start, -1 pulling up at the end

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (50 * getResources().getDisplayMetrics().density);
        // Called from the constructor before a subclass's field initializers and constructor body
        // run, so the subclass must build its view from the arguments, and any field it assigns
        // here keeps its value only if that field has no initializer.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Asked through canPull on each move until a direction is claimed, so it must reflect the
     * child's current scroll position.
     */
    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Shows the text at the start or end of the refreshable view; null hides it. */
    protected abstract void showLabel(boolean atStart, String text);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a pull down would. */
    public void setRefreshing() {
        // Skips the call while refreshing, so the listener is not posted twice for one refresh.
        if (!refreshing) {
            startRefresh(true);
        }
    }

    public void autoRefresh() {
        setRefreshing();
    }

    /**
     * Hides both labels and does nothing if no refresh is running; the scroll offset was already
     * reset when the finger was released.
     */
    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            showLabel(true, null);
            showLabel(false, null);
        }
    }

    public void refreshComplete() {
        onRefreshComplete();
    }

    /**
     * The flag is set before the post, so touches that arrive before the listener runs are already
     * ignored. With no listener set, the refresh stays on until onRefreshComplete is called.
     */
    private void startRefresh(final boolean fromStart) {
        refreshing = true;
        showLabel(fromStart, fromStart ? "正在刷新…" : "正在加载…");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onRefreshListener2 != null) {
                    if (fromStart) {
                        onRefreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
                    } else {
                        onRefreshListener2.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                }
            }
        });
    }

    /**
     * A positive direction means a downward pull at the start; anything else means an upward pull
     * at the end.
     */
    private boolean canPull(int direction) {
        return direction > 0 ? isReadyForPullStart() : isReadyForPullEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, touches are never intercepted, so the child keeps scrolling normally.
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // A new gesture starts unclaimed, so a direction from the previous gesture never
            // carries over.
            initialY = ev.getY();
            dragDirection = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - initialY;
            // The direction is fixed once per gesture from the sign of dy. For example, with a
            // slop of 16 px and a finger 20 px lower while the list is at its top, it becomes 1.
            // If the edge is not ready it stays 0, and later moves can still claim it.
            if (dragDirection == 0 && Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) {
                dragDirection = dy > 0 ? 1 : -1;
            }
            break;
        default:
            break;
        }
        // Returning true redirects the rest of the gesture to this view's onTouchEvent and sends
        // the child a cancel.
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            initialY = ev.getY();
            dragDirection = 0;
            // Accepting ACTION_DOWN keeps gestures that no child consumed, such as a touch on an
            // empty area.
            return true;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - initialY;
            // Repeats the claim for gestures that reached this view directly instead of through
            // interception.
            if (dragDirection == 0 && Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) {
                dragDirection = dy > 0 ? 1 : -1;
            }
            if (dragDirection != 0) {
                // The offset is half the finger travel in the pull direction, clamped to 0 if the
                // finger goes back past its start. Pulling 300 px down gives 150, which is over a
                // 100 px threshold, so the label switches to the release text.
                int distance = (int) Math.max(0, dy * dragDirection / 2);
                // A negative Y scroll moves the content down for a down pull; an up pull gets a
                // positive one.
                scrollTo(0, -distance * dragDirection);
                boolean over = distance > pullThreshold;
                if (dragDirection > 0) {
                    showLabel(true, over ? "松开刷新" : "下拉刷新");
                } else {
                    showLabel(false, over ? "松开加载" : "上拉加载更多");
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Read before the reset below; it is the offset the user last saw.
            int pulled = Math.abs(getScrollY());
            int direction = dragDirection;
            scrollTo(0, 0);
            dragDirection = 0;
            if (direction != 0) {
                // Only a real lift refreshes; a cancel just hides the label.
                if (pulled > pullThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(direction > 0);
                } else {
                    showLabel(direction > 0, null);
                }
            }
            return true;
        default:
            return true;
        }
    }
}
