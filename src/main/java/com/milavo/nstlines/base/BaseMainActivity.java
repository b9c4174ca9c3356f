/*
 * Common parent activity that locks the screen to portrait, starts the UmengUtil statistics and
 * push helpers, and registers itself with the AppManager. It also wires in swipe-back: the
 * SwipeBackActivityHelper is created in onCreate and finished in onPostCreate. The back key is
 * taken over so the user must press twice to close.
 */
package com.milavo.nstlines.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.milavo.nstlines.R;
import com.milavo.nstlines.app.AppManager;
import com.milavo.nstlines.util.ExitUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.util.UmengUtil;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class BaseMainActivity extends FragmentActivity implements SwipeBackActivityBase {

	/**
	 * Null until onCreate runs, so the swipe-back methods below must not be called before then.
	 */
	private SwipeBackActivityHelper mHelper;
    private ExitUtils exitUtils = new ExitUtils();
    private AppManager appManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //集成友盟统计
        UmengUtil.onAppStart(this);
        //集成友盟推送
        UmengUtil.enablePush(this);

        // Each instance is added to the shared AppManager when it is created.
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        
        //左滑finish Activity
        mHelper = new SwipeBackActivityHelper(this);
		// The helper must be set up before setSwipeBackEnable, because getSwipeBackLayout reads
		// mHelper and would throw on null.
		mHelper.onActivityCreate();
		setSwipeBackEnable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true so the default finish never runs; the double-press
        // check decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pressAgainExitMet();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);
		// This completes the helper setup begun in onCreate; it relies on that earlier setup
		// having run first.
		mHelper.onPostCreate();
	}

    /**
     * 判断按两次退出APP--点击"返回键"
     */
    private void pressAgainExitMet() {
        // finish runs only when ExitUtils reports a prior press; otherwise a toast is shown and
        // ExitUtils is armed for the next press.
        if (exitUtils.isExit()) {
        	finish();
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.exit_press_again), Toast.LENGTH_SHORT).show();
            exitUtils.doExitInThreeSecond();
        }
    }
	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		// The window is made translucent before the slide-out starts.
		Utils.convertActivityToTranslucent(this);
		getSwipeBackLayout().scrollToFinishActivity();
	}

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }
}
