/*
 * Common base for the app's activities. It locks them to portrait, registers each with AppManager
 * from onCreate to onDestroy, and can subscribe it to the default EventBus. It also adds a
 * swipe-to-close gesture through SwipeBackActivityHelper, which is created in onCreate and
 * completed in onPostCreate before its layout is used. The $ helper casts findViewById to the
 * caller's view type.
 */
package com.milavo.nstlines.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.milavo.nstlines.app.AppManager;

import org.greenrobot.eventbus.EventBus;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class BaseActivity extends FragmentActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        // registerEvent is asked again in onDestroy. A subclass must return the same value both
        // times, or the register and unregister calls will not pair up.
        if (registerEvent()) {
            EventBus.getDefault().register(this);
        }
        //左滑finish Activity
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        // This reaches the swipe layout through mHelper, so it has to follow the helper's creation
        // above.
        setSwipeBackEnable(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper's second step runs here, after the subclass's onCreate has set the content
        // view.
        mHelper.onPostCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        if (registerEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 返回 true 时在 onCreate 注册 EventBus，onDestroy 注销（子类须有 @Subscribe 方法）
     */
    protected boolean registerEvent() {
        return false;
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
        // The window is made translucent first so the activity underneath shows while this one
        // slides away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * Unchecked cast whose type comes from the assignment target. A wrong target type fails with
     * ClassCastException where the result is assigned, not inside this method.
     */
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }
}
