/*
 * Keeps a clear icon in the right compound-drawable slot and empties the text on a tap there.
 * updateClearIcon recomputes that slot after every text change, focus change and setCanClear call,
 * keeping the other three slots; onTouchEvent reads the slot to know whether the icon is showing.
 */
package com.milavo.nstlines.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right, shown while focused and not empty. setCanClear(false)
 * hides it for good.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;
    private boolean canClear = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is 1.2 times the text size, e.g. 40px text gives a 48px square; bounds must be
        // set because setCompoundDrawables uses them as given.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    public void setCanClear(boolean canClear) {
        this.canClear = canClear;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from the TextView constructor too, before the drawable exists.
        if (mClearDrawable == null) {
            return;
        }
        // Missing any one condition hides the icon, so an empty field or one without focus shows
        // none.
        boolean show = canClear && isFocused() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Passing null for the right slot removes the icon while the left, top and bottom slots
        // keep what they had.
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, and only when its x falls in the right padding area, which
        // includes the icon; other events go to EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // setText triggers onTextChanged, which hides the icon because the text is now empty.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
