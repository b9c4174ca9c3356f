/*
 * Shows a confirm-style dialog fragment with up to two lines of text and a left and a right
 * button. The public setters store a value and, once the view exists, push it to the view at once.
 * Before that point, onViewCreated finds the views and initData applies every stored value in one
 * pass. Buttons fall back to 取消 and 确认, and to a listener that only dismisses. show replaces any
 * copy already shown under the same tag.
 */
package com.milavo.nstlines.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.util.ViewFindUtils;

/**
 * 全局弹窗
 */
public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Fragment tag used both to show this dialog and to find and remove an earlier instance of it.
     */
    private static final String TAG = AlertDialogFragment.class.getSimpleName();
    private String mText;
    private String leftButtonText;
    private String rightButtonText;
    private TextView tv_text;
    private TextView bt_left;
    private TextView bt_right;
    /**
     * Null until set; setButtonDefault then falls back to this fragment, whose onClick only
     * dismisses.
     */
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private String mSecondText;
    private TextView tv_alert_second_content;

    /**
     * The window feature is requested here, before the dialog receives its content view, because a
     * feature request made after that point throws. The transparent background lets the layout's
     * own shape show.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //隐藏Dialog头部
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //取消默认背景蒙版
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_alert, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views must be found before initData, because every set helper skips its work while its
        // view field is still null.
        initView(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 设置遮罩透明度 dimAmount :0-1
     */
    private void setWindowDimAmount(float dimAmount) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        window.setAttributes(params);
    }

    private void initView(View view) {
        tv_text = ViewFindUtils.find(view, R.id.tv_alert_content);
        tv_alert_second_content = ViewFindUtils.find(view, R.id.tv_alert_second_content);
        bt_left = ViewFindUtils.find(view, R.id.bt_left);
        bt_right = ViewFindUtils.find(view, R.id.bt_right);
    }

    /**
     * setButtonDefault runs before setLeftButton and the listener helpers, so the defaults are
     * what gets shown and bound. The text helpers hide any view whose value is empty.
     */
    private void initData() {
        setTextView();
        setSecondTextView();
        setButtonDefault();
        setLeftButton();
        setRightButton();
        setLeftListener();
        setRightListener();
    }

    /**
     * 没有设置 默认 取消，确认
     */
    private void setButtonDefault() {
        // Only null gets a default here. setLeft(null) before showing gives 取消, while setLeft("")
        // keeps the empty text and setLeftButton then hides the button.
        if (leftButtonText == null) leftButtonText = "取消";
        if (rightButtonText == null) rightButtonText = "确认";
        if (leftListener == null) leftListener = this;
        if (rightListener == null) rightListener = this;
    }

    /**
     * Works before or after the view exists: the value is stored, and setTextView applies it only
     * once tv_text has been found.
     */
    public void setText(String text) {
        mText = text;
        setTextView();
    }

    public void setSecondText(String text) {
        mSecondText = text;
        setSecondTextView();
    }

    public void setLeft(String text) {
        leftButtonText = text;
        setLeftButton();
    }

    /**
     * Resolves a string resource id through UIUtils.getString and forwards the result to
     * setLeft(String).
     */
    public void setLeft(int id) {
        setLeft(UIUtils.getString(id));
    }

    public void setRight(int id) {
        setRight(UIUtils.getString(id));
    }

    public void setRight(String text) {
        rightButtonText = text;
        setRightButton();
    }

    /**
     * Replaces the default dismiss-only handler, so a listener given here must close the dialog
     * itself if that is wanted.
     */
    public void setLeftListener(View.OnClickListener l) {
        leftListener = l;
        setLeftListener();
    }

    private void setLeftListener() {
        if (bt_left != null && leftListener != null) {
            bt_left.setOnClickListener(leftListener);
        }
    }

    public void setRightListener(View.OnClickListener l) {
        rightListener = l;
        setRightListener();
    }

    private void setRightListener() {
        if (bt_right != null && rightListener != null) {
            bt_right.setOnClickListener(rightListener);
        }
    }

    /**
     * Null or empty text hides the line with GONE so it takes no space, and any other text shows
     * it. Once the view exists, setText(null) hides the line again.
     */
    private void setTextView() {
        if (tv_text != null) {
            tv_text.setText(mText);
            if (TextUtils.isEmpty(mText)) {
                tv_text.setVisibility(View.GONE);
            } else {
                tv_text.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setSecondTextView() {
        if (tv_alert_second_content != null) {
            tv_alert_second_content.setText(mSecondText);
            if (TextUtils.isEmpty(mSecondText)) {
                tv_alert_second_content.setVisibility(View.GONE);
            } else {
                tv_alert_second_content.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setLeftButton() {
        if (bt_left != null) {
            bt_left.setText(leftButtonText);
            if (TextUtils.isEmpty(leftButtonText)) {
                bt_left.setVisibility(View.GONE);
            } else {
                bt_left.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setRightButton() {
        if (bt_right != null) {
            bt_right.setText(rightButtonText);
            if (TextUtils.isEmpty(rightButtonText)) {
                bt_right.setVisibility(View.GONE);
            } else {
                bt_right.setVisibility(View.VISIBLE);
            }
        }
    }

    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    /**
     * Removes any fragment already under TAG and shows this one in the same transaction, so a
     * repeated show replaces the earlier copy instead of stacking a second one. addToBackStack
     * lets Back pop the dialog. Any exception, such as a commit after the activity saved its
     * state, is printed and swallowed, and the dialog then does not appear.
     */
    void showDialog(FragmentManager fragmentManager) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(TAG);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            super.show(ft, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Dismisses without the state-loss check, so a button tap that arrives after the activity
        // saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Default handler for both buttons when no listener was given.
        dismiss();
    }


}
