/*
 * Builds a title bar from layout attributes: a left and a right text button and a centred title,
 * all created in code and placed in this RelativeLayout, plus a one-pixel divider along the
 * bottom. Every attribute is read once in the constructor, with defaults resolved from resources
 * and from dp/sp values. The TypedArray is recycled before the child views are set up. Clicks on
 * either button are forwarded to a TopBarClickListener that can be attached at any time, and
 * DefaultTopBarClickListener finishes an activity on a left click. After construction, only button
 * visibility and the title can change.
 */
package com.milavo.nstlines.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.util.ScreenUtils;
import com.milavo.nstlines.util.UIUtils;

/**
 * 顶部bar widget
 */
public class TopBar extends RelativeLayout {

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final int mLeftTextColor;
    private final Drawable mLeftBackground;
    private final String mLeftText;
    private final Drawable leftTextDrawable;
    private final int mRightTextColor;
    private final Drawable mRightBackground;
    private final Drawable rightTextDrawable;
    private final String mRightText;
    private final TextView mLeftButton;
    private final TextView mRightButton;
    private final TextView mTitleView;
    private String mTopBarTitle;
    private final float mTopBarTextSize;
    private final int mTopBarTextColor;
    /**
     * Holds a color resource id, not a color value. The constructor resolves it into defaultColor,
     * which is the fallback for all three text colors.
     */
    private static final int sDefaultTextColor = R.color.black_text;
    private final int mTextPadding;
    private final int mDrawablePadding;
    private final float sDefaultTitleTextSize = 16;
    /**
     * Both padding defaults go through ScreenUtils.dpToPxInt in the constructor and apply only
     * when the layout gives no bar_text_padding or bar_drawablePadding.
     */
    private final float sDefaultTextPadding = 10;
    private final float sDefaultDrawablePadding = 5;
    private TopBarClickListener mTopBarClickListener;
    /**
     * Divider height in raw pixels, passed straight to LayoutParams, so it stays one pixel thick
     * at every screen density.
     */
    private final int mBottomDividerHeight = 1;

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int defaultColor;

        // Resources.getColor(int, Theme) exists only from API 23; older releases use the
        // one-argument overload, which returns the same resource color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            defaultColor = context.getResources().getColor(sDefaultTextColor, context.getTheme());
        } else {
            defaultColor = context.getResources().getColor(sDefaultTextColor);
        }
        int defaultDrawablePadding = ScreenUtils.dpToPxInt(context, sDefaultDrawablePadding);
        int defaultTextPadding = ScreenUtils.dpToPxInt(context, sDefaultTextPadding);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);

        // getDimension returns pixels already scaled from the unit given in the layout. The int
        // cast drops the fraction, so 7.5 px becomes 7.
        mDrawablePadding = (int) typedArray.getDimension(R.styleable.TopBar_bar_drawablePadding, defaultDrawablePadding);
        mTextPadding = (int) typedArray.getDimension(R.styleable.TopBar_bar_text_padding, defaultTextPadding);

        // Colors missing from the layout fall back to defaultColor; a missing text or drawable
        // comes back as null.
        mLeftTextColor = typedArray.getColor(R.styleable.TopBar_bar_left_text_color, defaultColor);
        mLeftText = typedArray.getString(R.styleable.TopBar_bar_left_text);
        mLeftBackground = typedArray.getDrawable(R.styleable.TopBar_bar_left_background);
        leftTextDrawable = typedArray.getDrawable(R.styleable.TopBar_bar_left_text_drawable);
        //必须添加，设置mLeftTextDrawble, 才显示出图片
        if(leftTextDrawable != null) {
        	// setCompoundDrawables draws with the drawable's current bounds, so the intrinsic size
        	// is copied into them here.
        	leftTextDrawable.setBounds(0, 0, leftTextDrawable.getIntrinsicWidth(), leftTextDrawable.getIntrinsicHeight());
        }

        mRightTextColor = typedArray.getColor(R.styleable.TopBar_bar_right_text_color, defaultColor);
        mRightText = typedArray.getString(R.styleable.TopBar_bar_right_text);
        mRightBackground = typedArray.getDrawable(R.styleable.TopBar_bar_right_background);
        // The right button's text drawable is drawn on the left side of the right button's text.
        rightTextDrawable = typedArray.getDrawable(R.styleable.TopBar_bar_right_text_drawable);
        //必须添加，设置mRightTextDrawble, 才显示出图片
        if(rightTextDrawable != null){
            rightTextDrawable.setBounds(0, 0, rightTextDrawable.getIntrinsicWidth(), rightTextDrawable.getIntrinsicHeight());
        }

        mTopBarTextColor = typedArray.getColor(R.styleable.TopBar_bar_title_text_color, defaultColor);
        mTopBarTitle = typedArray.getString(R.styleable.TopBar_bar_title_text);
        // The default of 16 is in sp, turned into pixels like a size given in the layout.
        mTopBarTextSize = typedArray.getDimension(R.styleable.TopBar_bar_title_text_size, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sDefaultTitleTextSize, context.getResources().getDisplayMetrics()));

        // Recycling hands the array back, so every attribute must be read above this line. The
        // child views below are built only from the copied fields.
        typedArray.recycle();
        mLeftButton = new TextView(context);
        mRightButton = new TextView(context);
        mTitleView = new TextView(context);

        // 设置按钮左边文字属性
        mLeftButton.setGravity(Gravity.CENTER);
        mLeftButton.setPadding(mTextPadding, 0, mTextPadding, 0);
        mLeftButton.setText(mLeftText);
        mLeftButton.setTextColor(mLeftTextColor);
        // setBackground exists from API 16; earlier releases need setBackgroundDrawable. A null
        // drawable leaves the button without a background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mLeftButton.setBackground(mLeftBackground);
        } else {
            mLeftButton.setBackgroundDrawable(mLeftBackground);
        }
        mLeftButton.setCompoundDrawablePadding(mDrawablePadding);
        mLeftButton.setCompoundDrawables(leftTextDrawable, null, null, null);
        // 如果没有文字内容及图标，则设置该button为不可见状态
        if (TextUtils.isEmpty(mLeftText) && leftTextDrawable == null) {
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            // setLeftButtonVisible can still show it later.
            mLeftButton.setVisibility(GONE);
        }

        //设置按钮右边文字属性
        mRightButton.setGravity(Gravity.CENTER);
        mRightButton.setPadding(mTextPadding, 0, mTextPadding, 0);
        mRightButton.setText(mRightText);
        mRightButton.setTextColor(mRightTextColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRightButton.setBackground(mRightBackground);
        } else {
            mRightButton.setBackgroundDrawable(mRightBackground);
        }
        mRightButton.setCompoundDrawablePadding(mDrawablePadding);
        mRightButton.setCompoundDrawables(rightTextDrawable, null, null, null);
        // 如果没有文字内容及图标，则设置该button为不可见状态
        if (TextUtils.isEmpty(mRightText) && rightTextDrawable == null) {
            mRightButton.setVisibility(GONE);
        }

        //设置中间标题属性
        mTitleView.setText(mTopBarTitle);
        mTitleView.setTextColor(mTopBarTextColor);
        // getDimension gave pixels, so the size is set in pixels and not scaled a second time.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTopBarTextSize);
        mTitleView.setGravity(Gravity.CENTER);

        // Buttons wrap their text width but fill the bar height, so gravity CENTER also centres
        // their text vertically in the bar.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(mLeftButton, leftParams);

        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(mRightButton, rightParams);

        // The title is added after both buttons, so a long title that overlaps a button is drawn
        // on top of it.
        LayoutParams titleParames = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParames.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mTitleView, titleParames);

        // 根据系统主题获取listView的分隔线属性
        final int[] ATTRS = {android.R.attr.listDivider};
        View bottomView = new View(context);
        // The one-argument obtainStyledAttributes reads from the current theme. If the theme
        // defines no list divider, the drawable is null and the bottom view shows no background.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // Full width, mBottomDividerHeight pixels high and pinned to the bottom edge beneath the
        // buttons and title.
        LayoutParams dividerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, mBottomDividerHeight);
        dividerViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomView.setBackgroundDrawable(divider);


        addView(bottomView, dividerViewParams);

        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still receives
                // clicks, and a click before any listener is set does nothing.
                if (mTopBarClickListener != null) {
                    mTopBarClickListener.leftOnClick();
                }
            }
        });
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopBarClickListener != null) {
                    mTopBarClickListener.rightOnClick();
                }
            }
        });
    }

    /**
     * Showing a button that has neither text nor icon gives an empty but clickable area the size
     * of its padding.
     */
    public void setLeftButtonVisible(boolean flag) {
        mLeftButton.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setRightButtonVisible(boolean flag) {
        mRightButton.setVisibility(flag ? VISIBLE : GONE);
    }


    /**
     * 按钮点击监听接口
     */
    public static interface TopBarClickListener {
        public void leftOnClick();

        public void rightOnClick();
    }

    /**
     * Replaces any earlier listener; null turns both buttons' clicks into no-ops.
     */
    public void setTopBarClickListener(TopBarClickListener listener) {
        mTopBarClickListener = listener;
    }

    public void setTitle(@StringRes int resId) {
        // Resolves the string through UIUtils.getString, then takes the same path as
        // setTitle(String).
        String title = UIUtils.getString(resId);
        setTitle(title);
    }

    public void setTitle(String title) {
        // Replaces the title read from the layout attribute; null shows an empty title.
        mTopBarTitle = title;
        mTitleView.setText(mTopBarTitle);
    }

    /**
     * 默认的TopBar 点击事件，点击返回键时关闭当前的activity
     */
    public static class DefaultTopBarClickListener implements TopBar.TopBarClickListener {

        /**
         * Stored without a null check, so leftOnClick needs a non-null activity.
         */
        private Activity activity;

        public DefaultTopBarClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void leftOnClick() {
            // A left click closes the activity, so the left button acts as a back button.
            activity.finish();
        }

        @Override
        public void rightOnClick() {
            //什么都不做
        }
    }
}
