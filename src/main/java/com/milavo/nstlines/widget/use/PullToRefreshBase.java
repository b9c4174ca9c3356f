/*
 * Pull-to-refresh container; subclasses supply the scrollable child and say when it is at either
 * end. Touch events pass through startDrag, which decides once per gesture whether to take it;
 * pull scrolls this layout by half the finger distance and moves between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH; release then starts the refresh or resets. The state stays REFRESHING,
 * blocking new drags, until onRefreshComplete is called.
 */
package com.milavo.nstlines.widget.use;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.milavo.nstlines.widget.base.LoadingLayout;
import com.milavo.nstlines.widget.base.NSTRefreshHeaderView;

/**
 * A header, the refreshable view and a footer in a vertical LinearLayout. Negative padding keeps
 * header and footer out of sight; a drag at either end of the refreshable view scrolls them in,
 * and releasing past their height starts the refresh until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends may be pulled; DISABLED passes neither canPull method, so no drag starts.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger distance is divided by this, so 100px of drag scrolls 50px.
     */
    private static final float FRICTION = 2f;
    private static final int RESET = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

    private final T mRefreshableView;
    protected final FrameLayout mRefreshableViewWrapper;
    private final LoadingLayout mHeaderLayout, mFooterLayout;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private int mState = RESET;
    /**
     * mPullFromStart keeps the drag's direction until the next drag starts, so startRefresh knows
     * which layout and callback to use.
     */
    private boolean mIsBeingDragged, mPullFromStart;
    private float mInitialMotionY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new NSTRefreshHeaderView(context, Mode.PULL_FROM_START, Orientation.VERTICAL, null);
        mFooterLayout = new NSTRefreshHeaderView(context, Mode.PULL_FROM_END, Orientation.VERTICAL, null);
        // Called from the constructor, before a subclass's own fields and constructor body are set
        // up, so createRefreshableView should rely only on its arguments.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // super.addView skips subclass addView overrides, such as the ScrollView variant that
        // forwards children to its inner view.
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the wrapper fill whatever header and footer leave.
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // measure(0, 0) is an UNSPECIFIED spec, giving each layout's natural height before any
        // layout pass.
        mHeaderLayout.measure(0, 0);
        mFooterLayout.measure(0, 0);
        // Negative padding equal to those heights pushes header and footer out of view; pull reads
        // the same padding back as its threshold.
        setPadding(0, -mHeaderLayout.getMeasuredHeight(), 0, -mFooterLayout.getMeasuredHeight());
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Also runs on a release short of the threshold; it scrolls back to 0 and resets both layouts,
     * whichever end was pulled.
     */
    public final void onRefreshComplete() {
        mState = RESET;
        mIsBeingDragged = false;
        scrollTo(0, 0);
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInitialMotionY = event.getY();
            mIsBeingDragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(event.getY());
        }
        // Returning true once a drag has started takes the rest of the gesture away from the
        // child.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                // Returning true on DOWN keeps later events of the gesture coming here when no
                // child took them; DISABLED returns false and gets none.
                return mMode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(event.getY())) {
                    // dy is measured from the DOWN position, so when the drag starts the layout
                    // already shows the slop distance.
                    pull(event.getY() - mInitialMotionY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never became a drag changes nothing, so a tap does not end a
                // running refresh.
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == RELEASE_TO_REFRESH) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * A drag starts once it passes the touch slop towards an end that the mode allows and the
     * refreshable view has reached.
     */
    private boolean startDrag(float y) {
        float dy = y - mInitialMotionY;
        if (!mIsBeingDragged && mState != REFRESHING && Math.abs(dy) > mTouchSlop) {
            // The sign of the first dy past the slop picks the end: positive, a downward finger,
            // means the header.
            mPullFromStart = dy > 0;
            mIsBeingDragged = mPullFromStart ? mMode.canPullStart() && isReadyForPullStart()
                    : mMode.canPullEnd() && isReadyForPullEnd();
        }
        return mIsBeingDragged;
    }

    private void pull(float dy) {
        LoadingLayout layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
        // The threshold is the hidden height, e.g. a 120px header gives padding -120 and size 120.
        int size = -(mPullFromStart ? getPaddingTop() : getPaddingBottom());
        // Motion back past the start point clamps to 0 instead of pulling the other end. Example:
        // 300px down gives distance 150, which passes a size of 120, so the state becomes
        // RELEASE_TO_REFRESH.
        int distance = Math.round(Math.max(mPullFromStart ? dy : -dy, 0) / FRICTION);
        // A negative scroll reveals the header above; a positive one reveals the footer below.
        scrollTo(0, mPullFromStart ? -distance : distance);
        // Avoids dividing by zero when the layout measured zero height.
        if (size > 0) {
            layout.onPull(distance / (float) size);
        }
        int state = distance >= size ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
        // Layouts are told only of state changes, not of every move.
        if (state != mState) {
            mState = state;
            if (state == RELEASE_TO_REFRESH) {
                layout.releaseToRefresh();
            } else {
                layout.pullToRefresh();
            }
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        // Scrolls so exactly the layout's full height shows: getPaddingTop is negative, e.g. -120,
        // so the header stays in view while refreshing.
        scrollTo(0, mPullFromStart ? getPaddingTop() : -getPaddingBottom());
        (mPullFromStart ? mHeaderLayout : mFooterLayout).refreshing();
        // With no listener set, the view stays REFRESHING until onRefreshComplete is called.
        if (mOnRefreshListener != null) {
            if (mPullFromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
