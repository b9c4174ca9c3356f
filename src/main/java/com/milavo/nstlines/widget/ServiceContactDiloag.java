/*
 * Slides a background frame into view when the screen is created. Tapping the cancel view, or any
 * touch that no child view consumes, closes the screen. Tapping the OK view starts a phone call to
 * a fixed number and then closes the screen.
 */
package com.milavo.nstlines.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;

public class ServiceContactDiloag extends BaseActivity implements View.OnClickListener
{
	
	private TextView tv_cancel = null;
	
	private TextView tv_OK = null;
	
	private Context mContext = null;
	
	private FrameLayout flyt_bg = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_diloag);
		setSwipeBackEnable(false);
		initView();
	}
	
	private void initView()
	{
		flyt_bg = (FrameLayout)findViewById(R.id.flyt_bg);
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 2,
				Animation.RELATIVE_TO_SELF, -1,
				-1, 200);
		animation.setDuration(500);
		animationSet.addAnimation(animation);
		flyt_bg.startAnimation(animationSet);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_OK).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		
		switch (v.getId())
		{
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_OK:
			// ACTION_CALL places the call at once, without stopping at the dialer, and needs the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
					"4001234567"));
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The activity only receives touches that no view consumed, so a press outside the buttons
		// closes the screen.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			finish();
			return true;
		}
        return super.onTouchEvent(event);
	}
}
