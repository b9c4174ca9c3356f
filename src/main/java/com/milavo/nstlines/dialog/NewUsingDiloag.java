/*
 * ProgressDialog subclass that swaps the standard content for its own layout, showing the given
 * animation resource and message. The animation starts in onStart, which runs after onCreate has
 * found the image view.
 */
package com.milavo.nstlines.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavo.nstlines.R;

/**
 * 加载中对话框：帧动画 + 提示文字
 */
public class NewUsingDiloag extends ProgressDialog {

    private final String message;
    private final int animRes;
    private ImageView iv_anim;

    public NewUsingDiloag(Context context, String message, int animRes) {
        super(context);
        this.message = message;
        this.animRes = animRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_using);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        iv_anim = (ImageView) findViewById(R.id.iv_new_using_anim);
        iv_anim.setImageResource(animRes);
        ((TextView) findViewById(R.id.tv_new_using_message)).setText(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        Drawable drawable = iv_anim.getDrawable();
        // Only a frame animation is started; any other drawable is shown as a still image. Frame
        // animations need an explicit start once the dialog is showing, which is why this happens
        // in onStart.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
