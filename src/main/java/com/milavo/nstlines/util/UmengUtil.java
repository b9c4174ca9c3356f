/*
 * Wires the Umeng push SDK into the app: enablePush registers and saves the device token through
 * Setting, and getDeviceToken falls back to the registrar id when none is saved. The notification
 * click handler routes launchApp and custom actions through dealWithUMessageExtras, which reads
 * the "direct" and "bizId" extras to pick a screen. The message handler tracks custom messages and
 * shows their text on the main thread.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.ui.AuthActivity;
import com.milavo.nstlines.ui.OrderDetailActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengUtil  {
  /**
   * Values of the "direct" extra; they are matched as strings, not parsed as numbers.
   */
  private static final String ORDER_DETAIL_ACTIVITY = "0";
  private static final String AUTH_ACTIVITY = "1";
  private static final String HOME_ACTIVITY = "2";

  public static String getDeviceToken(Context context) {
    String deviceToken = Setting.getDeviceToken();
    if(TextUtils.isEmpty(deviceToken)) {
      // The registrar id is saved at once, so later calls read it from Setting instead of asking
      // the SDK again.
      deviceToken = UmengRegistrar.getRegistrationId(context);
      Setting.setDeviceToken(deviceToken);
    }
    return deviceToken;
  }

  public static void onAppStart(Context context) {
    PushAgent mPushAgent = PushAgent.getInstance(context);
    mPushAgent.onAppStart();
  }

  public static void enablePush(Context context) {
    PushAgent mPushAgent = PushAgent.getInstance(context);
    // 启用推送，注册成功后保存 device token
    mPushAgent.enable(new IUmengRegisterCallback() {
      @Override
      public void onRegistered(String registrationId) {
        Setting.setDeviceToken(registrationId);
      }
    });
  }

  // 推送消息到达后，用户点击通知时的处理
  public static UHandler getNotificationClickHandler() {
    UmengNotificationClickHandler umengNotificationClickHandler = new UmengNotificationClickHandler() {
      @Override
      public void openUrl(Context context, UMessage uMessage) {
        // The default behaviour runs first; the extras are only logged here, with no routing.
        super.openUrl(context, uMessage);
        LogUtils.e("openUrl");
        Map<String, String> map = uMessage.extra;
        if(map != null) {
          String type = map.get("direct");
          String id = map.get("bizId");
          LogUtils.e("direct="+type + " bizId="+id);
        }
      }

      @Override
      public void openActivity(Context context, UMessage uMessage) {
        super.openActivity(context, uMessage);
        LogUtils.e("openActivity");
        Map<String, String> map = uMessage.extra;
        if(map != null) {
          String type = map.get("direct");
          String id = map.get("bizId");
          LogUtils.e("direct="+type + " bizId="+id);
        }
      }

      @Override
      public void launchApp(Context context, UMessage uMessage) {
        super.launchApp(context, uMessage);
        LogUtils.e("launchApp");
        // Unlike openUrl and openActivity, this path routes to a screen from the message extras.
        dealWithUMessageExtras(context, uMessage);
      }

      @Override
      public void dealWithCustomAction(Context context, UMessage uMessage) {
        LogUtils.e("dealWithCustomAction");
        // The default implementation is not called, so the only action taken is the routing below.
        dealWithUMessageExtras(context, uMessage);
      }
    };
    return umengNotificationClickHandler;
  }

  private static void dealWithUMessageExtras(Context context, UMessage uMessage) {
    Map<String, String> map = uMessage.extra;
    // With no extras the type stays HOME_ACTIVITY; with extras but no "direct" key it becomes null
    // and falls to the final branch, so both cases open the home screen.
    String type = HOME_ACTIVITY;
    String id = null;
    if(map != null) {
      type = map.get("direct");
      id = map.get("bizId");
      LogUtils.e("direct="+type + " bizId="+id);
    }
    // 按推送类型跳转到不同界面
    if(ORDER_DETAIL_ACTIVITY.equals(type)) {
      // The bizId extra is passed as the order id and may be null if the key is missing.
      Intent orderDetailIntent = OrderDetailActivity.newIntent(context, id);
      // NEW_TASK is needed because the context here may not be an Activity, and Android requires
      // this flag to start an activity from such a context.
      orderDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(orderDetailIntent);
    }else if(AUTH_ACTIVITY.equals(type)) {
      // false is passed as the second argument to AuthActivity.newIntent.
      Intent authIntent = AuthActivity.newIntent(context, false);
      authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(authIntent);
    }else if(HOME_ACTIVITY.equals(type)) {
      // 回到主界面
      Intent homeIntent = new Intent(context, HomeActivity.class);
      homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(homeIntent);
    }else {
      // 回到主界面
      Intent homeIntent = new Intent(context, HomeActivity.class);
      homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(homeIntent);
    }
  }

  // 自定义消息的处理
  public static UHandler getMessageHandler() {
    UmengMessageHandler umengMessageHandler = new UmengMessageHandler() {
      /**
       * 自定义消息的自定义处理动作
       */
      @Override
      public void dealWithCustomMessage(final Context context, final UMessage msg) {
        Map<String, String> map = msg.extra;
        if(map != null) {
          String type = map.get("direct");
          String id = map.get("bizId");
          LogUtils.e("direct="+type + " bizId="+id);
        }
        // The callback may arrive off the main thread; posting to the main looper lets the Toast
        // and tracking run there.
        new Handler(context.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            /**
             * 自定义消息点击统计，需开发者自定调用
             */
            boolean isClickOrDismissed = true;
            // The flag is fixed to true, so each custom message is recorded as a click.
            if(isClickOrDismissed) {
              //自定义消息的点击统计
              UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
            } else {
              //自定义消息的忽略统计
              UTrack.getInstance(context.getApplicationContext()).trackMsgDismissed(msg);
            }
            // Shows the raw custom payload of the message as a long toast.
            Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
          }
        });
      }


    };
    return umengMessageHandler;
  }

}
