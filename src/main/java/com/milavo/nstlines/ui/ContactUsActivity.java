/*
 * Contact screen built on BaseActivity. Its top bar uses the default click handling for this
 * activity, and its single clickable row opens ServiceContactDiloag.
 */
package com.milavo.nstlines.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.widget.ServiceContactDiloag;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * 联系我们: the service-line row opens the dial dialog.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        findViewById(R.id.ll_contact_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked because only the contact row has this listener.
        // ServiceContactDiloag is started with startActivity, so it has to be declared as an
        // activity.
        startActivity(new Intent(this, ServiceContactDiloag.class));
    }
}
