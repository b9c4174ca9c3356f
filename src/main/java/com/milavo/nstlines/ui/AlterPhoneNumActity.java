/*
 * Screen for changing the phone number. It binds two input fields and two buttons, wires the top
 * bar's default click handling, and sends taps on both buttons to onClick. onClick dispatches on
 * the view id, with one branch for sending a verification code and one for finishing.
 */
package com.milavo.nstlines.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.widget.ClearEditText;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * 更改手机号码
 */

public class AlterPhoneNumActity extends BaseActivity implements View.OnClickListener {

    /**
     * Input for the new number; the verification code input follows it.
     */
    private ClearEditText input_new_phone;
    private ClearEditText input_new_phone_verify;
    private TextView send_verifycode;
    private TextView finish_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_phone_number);
        initView();
    }

    private void initView() {
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        input_new_phone = (ClearEditText) findViewById(R.id.input_new_phone);
        input_new_phone_verify = (ClearEditText) findViewById(R.id.input_new_phone_verify);
        send_verifycode = (TextView) findViewById(R.id.send_verifycode);
        finish_btn = (TextView) findViewById(R.id.finish_btn);
        // Listeners are attached only after every view has been found, since initListener uses the
        // button fields.
        initListener();
    }

    private void initListener() {
        send_verifycode.setOnClickListener(this);
        finish_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Views with any other id are ignored by the switch.
        switch (view.getId()) {
            case R.id.send_verifycode://发送验证码
                break;
            case R.id.finish_btn://完成
                break;
        }
    }
}
