/*
 * Draws cell borders in a RecyclerView: getItemOffsets leaves a gap of mSize pixels to the right
 * of and under each child, and onDraw fills those gaps with the theme's listDivider drawable.
 */
package com.milavo.nstlines.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines under and to the right of every cell, drawn with the theme's listDivider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // A divider with no intrinsic height reports -1 and still gets a one-pixel line.
        mSize = Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip extends mSize past the right edge, so it also fills the corner
            // where the two gaps meet.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize);
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offset, so the last row and column also get a line.
        outRect.set(0, 0, mSize, mSize);
    }
}
