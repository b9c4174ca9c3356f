/*
 * Shows one of four states: content, or a loading spinner, empty text or error text centred on
 * top. show() builds a state view the first time it is needed, adds it as a child, then walks
 * every child: state views are visible only when they match, and other children are visible only
 * for the content state, unless their id was skipped.
 */
package com.milavo.nstlines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between its own content children and a loading, empty or error view. Children whose id
 * was passed to addSkipId keep their visibility.
 */
public class LoadingStateLayout extends FrameLayout {

    /**
     * CONTENT is -1 and has no slot; the other three values index stateViews.
     */
    private static final int CONTENT = -1, LOADING = 0, EMPTY = 1, ERROR = 2;

    private final View[] stateViews = new View[3];
    private final List<Integer> skipIds = new ArrayList<>();
    private OnClickListener retryListener;

    public LoadingStateLayout(Context context) {
        super(context);
    }

    public LoadingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSkipId(int id) {
        skipIds.add(id);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
        // An error view that already exists gets the listener at once; otherwise show() attaches
        // the stored one when it builds the view.
        if (stateViews[ERROR] != null) {
            stateViews[ERROR].setOnClickListener(listener);
        }
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    public void showError() {
        show(ERROR);
    }

    private void show(int state) {
        // Each state view is built once and kept, so repeated calls reuse the same child.
        if (state != CONTENT && stateViews[state] == null) {
            View view;
            if (state == LOADING) {
                view = new ProgressBar(getContext());
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(state == EMPTY ? "暂无数据" : "加载失败，点击重试");
                if (state == ERROR && retryListener != null) {
                    text.setOnClickListener(retryListener);
                }
                view = text;
            }
            stateViews[state] = view;
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = indexOfState(child);
            if (index >= 0) {
                child.setVisibility(index == state ? VISIBLE : GONE);
            } else if (!skipIds.contains(child.getId())) {
                child.setVisibility(state == CONTENT ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Identity search among the built state views; returns -1 for content children.
     */
    private int indexOfState(View child) {
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] == child) {
                return i;
            }
        }
        return -1;
    }
}
