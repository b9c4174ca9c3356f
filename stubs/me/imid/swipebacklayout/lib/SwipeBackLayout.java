// Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout.lib), written from the app's calls.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content. A drag that starts at the left edge moves the content along and,
 * released past a third of the width, finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_DP = 20;
    private boolean mEnable = true;
    private float mDownX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    /**
     * Finishes at once with no slide-out animation, unlike the library, which scrolls the content
     * off screen before finishing.
     */
    public void scrollToFinishActivity() {
        ((Activity) getContext()).finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density ? ev.getX() : -1;
        }
        return mDownX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getX() - mDownX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || mDownX < 0) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0, ev.getX() - mDownX);
        View content = getChildAt(0);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            content.setTranslationX(dx);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDownX = -1;
            // Only the dragged distance decides, with no fling velocity, unlike the library, which
            // also finishes the activity on a fast swipe.
            if (action == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                scrollToFinishActivity();
            } else {
                content.setTranslationX(0);
            }
        }
        return true;
    }
}
