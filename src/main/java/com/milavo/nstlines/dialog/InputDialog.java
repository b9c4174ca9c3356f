/*
 * Shows a bottom-anchored plain Dialog for one line of text input, with a title and cancel and
 * finish buttons. The public setters store values and push them to the views once onCreate has
 * found them. onCreate applies all stored values, asks for the soft keyboard, and sizes the window
 * to the theme's width and wrap-content height at the bottom. The keyboard's Done action is routed
 * to the finish button, so the right listener handles both. getContent returns the text as it is
 * currently typed.
 */
package com.milavo.nstlines.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.nstlines.R;

/**
 * 输入弹窗
 */
public class InputDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = InputDialog.class.getSimpleName();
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
    private View view;


    public InputDialog(Context context) {
        // Uses the BottomSheet_Dialog theme, whose layout_width sets the window width in onCreate.
        super(context, R.style.BottomSheet_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        // initView finds children through Dialog.findViewById, so setContentView must come before
        // it.
        initView(view);
        initData();
        showSoftKeyBord();
        // Height wraps the content and gravity pins the window to the bottom of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        // android:layout_width comes from the dialog's theme, or MATCH_PARENT if the theme has
        // none. The TypedArray is recycled in finally.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.layout_width});
        try {
            params.width = a.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
        } finally {
            a.recycle();
        }
        getWindow().setAttributes(params);
    }

    private void showSoftKeyBord() {
        try {
            // Asks for the soft keyboard to be shown whenever the window has focus. Failures are
            // printed and ignored.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void initView(View view) {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        et_content = (EditText) findViewById(R.id.et_content);
        // A single-line text field with the Done action makes the keyboard offer Done instead of a
        // newline key.
        et_content.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_content.setInputType(InputType.TYPE_CLASS_TEXT);
        et_content.setSingleLine(true);
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done clicks the finish button, so the right listener runs as if the button had
                // been tapped. Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    tv_finish.performClick();

                }
                return false;
            }
        });
    }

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
        // isEmpty also replaces "", so setLeft("") before the dialog is created still shows 取消.
        // Only a later call with empty text hides a button.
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

    public void setContent(String content) {
        contentText = content;
        setContentEditText();
    }

    /**
     * Reads the EditText, so onCreate must have run. contentText holds only what setContent last
     * stored.
     */
    public String getContent() {
        return et_content.getText().toString();
    }

    private void setContentEditText() {
        if (et_content != null) {
            // Example: content "abc" gives a text length of 3, so the cursor sits at index 3,
            // after the last character.
            et_content.setText(contentText);
            //设置光标显示在末尾
            et_content.setSelection(et_content.getText().length());
        }
    }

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


    @Override
    public void onClick(View v) {
        // Default action of both buttons when no listener was set: close the dialog.
        dismiss();
    }


}
