/*
 * Shows a bottom-styled dialog fragment in which the user edits one line of text, with a title and
 * cancel and finish buttons. The public setters store values and apply them at once if the views
 * exist. Otherwise onViewCreated keeps the root view, finds the children through it, runs initData
 * to apply every stored value, and asks for the soft keyboard. Unset button texts, empty ones
 * included, fall back to 取消 and 确认, and unset listeners fall back to one that only dismisses.
 * getContent reads the typed text back.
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
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.nstlines.R;

/**
 * 车牌输入弹窗
 */
public class CarNumberDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Tag used to show this dialog and to replace an earlier instance found under it.
     */
    private static final String TAG = CarNumberDialogFragment.class.getSimpleName();
    private String title;
    private String leftButtonText;
    private String rightButtonText;
    private String contentText;

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_finish;
    private EditText et_content;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateDialog, which makes the dialog with this style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //隐藏Dialog头部
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //取消默认背景蒙版
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_input, container);
    }

    /**
     * Root of the inflated layout. The private findViewById reads from it, so it must be set
     * before initView runs.
     */
    private View view;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Stored first, because every lookup in initView goes through this field.
        this.view = view;
        initView(view);
        initData();
        // Runs last, after the title, buttons and content have been filled in.
        showSoftKeyBord();
    }

    /**
     * Sets the window to always show the soft keyboard when it gains focus. Any exception is
     * printed and ignored, so the dialog still opens without the keyboard.
     */
    private void showSoftKeyBord() {
        try {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        et_content = (EditText) findViewById(R.id.et_content);

    }

    /**
     * Looks up a child of the fragment's root view; this only works after onViewCreated has stored
     * view.
     */
    private View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * setButtonDefault comes before the button helpers so the defaults are shown.
     * setContentEditText writes any text given before showing into the field.
     */
    private void initData() {
        setTextView();
        setButtonDefault();
        setLeftButton();
        setRightButton();
        setLeftListener();
        setRightListener();
        setContentEditText();
    }


    /**
     * 没有设置 默认 取消，确认
     */
    private void setButtonDefault() {
        // isEmpty also replaces "", so setLeft("") before showing still shows 取消. A button can
        // only be hidden by setting empty text after the view exists.
        if (TextUtils.isEmpty(leftButtonText)) leftButtonText = "取消";
        if (TextUtils.isEmpty(rightButtonText)) rightButtonText = "确认";
        if (leftListener == null) leftListener = this;
        if (rightListener == null) rightListener = this;
    }

    public void setTitle(String text) {
        title = text;
        setTextView();
    }

    public void setLeft(String text) {
        leftButtonText = text;
        setLeftButton();
    }


    public void setRight(String text) {
        rightButtonText = text;
        setRightButton();
    }

    /**
     * Before the view exists, the value waits in contentText and initData writes it into the
     * field.
     */
    public void setContent(String content) {
        contentText = content;
        setContentEditText();
    }

    /**
     * Reads the live EditText rather than contentText, so it returns what the user typed.
     * et_content is assigned only in initView, so call this after the view is created.
     */
    public String getContent() {
        return et_content.getText().toString();
    }

    /**
     * Example: content "AB123" gives a text length of 5, so the cursor lands at index 5, after the
     * last character.
     */
    private void setContentEditText() {
        if (et_content != null) {
            et_content.setText(contentText);
            //设置光标显示在末尾
            et_content.setSelection(et_content.getText().length());
        }
    }

    /**
     * Replaces the default dismiss-only handler for the cancel button, so the new listener must
     * close the dialog itself if that is wanted.
     */
    public void setLeftListener(View.OnClickListener l) {
        leftListener = l;
        setLeftListener();
    }

    private void setLeftListener() {
        if (tv_cancel != null && leftListener != null) {
            tv_cancel.setOnClickListener(leftListener);
        }
    }

    public void setRightListener(View.OnClickListener l) {
        rightListener = l;
        setRightListener();
    }

    private void setRightListener() {
        if (tv_finish != null && rightListener != null) {
            tv_finish.setOnClickListener(rightListener);
        }
    }

    /**
     * A null or empty title hides the title view with GONE; any other text shows it.
     */
    private void setTextView() {
        if (tv_title != null) {
            tv_title.setText(title);
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setLeftButton() {
        if (tv_cancel != null) {
            tv_cancel.setText(leftButtonText);
            if (TextUtils.isEmpty(leftButtonText)) {
                tv_cancel.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setRightButton() {
        if (tv_finish != null) {
            tv_finish.setText(rightButtonText);
            if (TextUtils.isEmpty(rightButtonText)) {
                tv_finish.setVisibility(View.GONE);
            } else {
                tv_finish.setVisibility(View.VISIBLE);
            }
        }
    }

    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    /**
     * Drops any instance already under TAG, adds this one to the back stack and commits through
     * super.show. Exceptions, such as a commit after state was saved, are printed and swallowed.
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
        // Allows dismissal after the host saved its state instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Default action of both buttons when no listener was set: close the dialog.
        dismiss();
    }


}
