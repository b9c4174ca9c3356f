/*
 * Infers soft keyboard visibility from the height given to onMeasure. The tallest height seen is
 * the reference; a drop to 80 percent or less fires onSoftKeyboardShow, and a rise back above it
 * fires onSoftKeyboardHide. isKeyboardShown makes each fire only once per change.
 */
package com.milavo.nstlines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardLinearLayout extends LinearLayout {

	private static final float DETECT_ON_SIZE_PERCENT = 0.8f;

	private boolean isKeyboardShown = false;

	private List<SoftKeyboardListener> listeners = new ArrayList<SoftKeyboardListener>();

	public SoftKeyboardLinearLayout(Context context) {
		super(context);
	}

	public SoftKeyboardLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftKeyboardLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only grows, so it holds the tallest height measured so far and serves as the 100 percent
	 * mark.
	 */
	private float layoutMaxH = 0;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int newH = MeasureSpec.getSize(heightMeasureSpec);
		if (newH > layoutMaxH) {
			layoutMaxH = newH;
		}

		// A height well below the largest seen means the soft keyboard is covering part of the layout
		if (layoutMaxH != 0) {
			// Float division, e.g. newH 1200 against a maximum of 1920 gives 0.625, which counts
			// as shown.
			float sizePercent = newH / layoutMaxH;
			if (!isKeyboardShown && sizePercent <= DETECT_ON_SIZE_PERCENT) {
				isKeyboardShown = true;
				for (SoftKeyboardListener l : listeners) {
					l.onSoftKeyboardShow();
				}

			} else if (isKeyboardShown && sizePercent > DETECT_ON_SIZE_PERCENT) {
				isKeyboardShown = false;

				for (SoftKeyboardListener l : listeners) {
					l.onSoftKeyboardHide();
				}
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void addSoftKeyboardListener(SoftKeyboardListener l) {
		// A listener already in the list by equals is not added again.
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void removeSoftKeyboardLsner(SoftKeyboardListener l) {
		listeners.remove(l);
	}

}
