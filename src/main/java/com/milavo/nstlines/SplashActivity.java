/*
 * Shows a loading image that fades from half to full opacity over one second, then opens either
 * the guide screens or the home screen depending on Setting.needGuide. UmengUtil.onAppStart and
 * enablePush run before the layout is set.
 */
package com.milavo.nstlines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.ui.GuideActivity;
import com.milavo.nstlines.util.ActivityUtils;
import com.milavo.nstlines.util.Setting;
import com.milavo.nstlines.util.UmengUtil;

public class SplashActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enablePush(this);
		setContentView(R.layout.activity_splash);
		ImageView iv_image = (ImageView)findViewById(R.id.iv_image);
		iv_image.setImageResource(R.mipmap.loading);
		AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
		aa.setDuration(1000);
		
		aa.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//判断是否需要显示引导页
				if(Setting.needGuide()){
					startGuideActivity();
				}else{
					startHomeActivity(SplashActivity.this);
				}

			}
		});
		
		iv_image.startAnimation(aa);
	}


	private void enablePush(Context context) {
		UmengUtil.onAppStart(this);
		UmengUtil.enablePush(this);
	}

	/**
	 * Static, so it can be called from other activities; it starts HomeActivity from the given
	 * activity.
	 */
	public static void startHomeActivity(Activity activity) {
		ActivityUtils.startActivity(activity, HomeActivity.class, true);
	}

	private void startGuideActivity(){
		// The three guide images go to GuideActivity in this order. The splash then finishes, so
		// going back does not return to it.
		int resIds[] = {R.mipmap.load1, R.mipmap.load2,R.mipmap.load3};
		GuideActivity.startGuideActivity(this, resIds);
		finish();
	}
}
