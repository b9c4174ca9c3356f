/*
 * Calls a shipper or a company from goods and order screens. Each call first sends a call record
 * to the server through Request.saveCall, then shows a confirmation dialog whose right button
 * dials the number. The public entry points differ only in the source and fromCode they pass,
 * taken from the constants here, and the OrderDetail variants choose the callee by nstRule.
 * Dialing uses ACTION_CALL, so the call is placed right after confirmation, with no dialer screen
 * in between.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.milavo.nstlines.Bean.SaveCallParam;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.R;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;

public class PhoneUtil {
    /**
     * SOURCE values mark where the call came from, and FROM_CODE values mark which side is called.
     * The two "5" values go into different fields, so they do not clash.
     */
    public static final String SOURCE_FIND_GOODS = "4";
    public static final String SOURCE_FIND_ORDER = "5";
    public static final String FROM_CODE_SHIPPER = "2";
    public static final String FROM_CODE_COMPANY = "5";

    public static void callOrderDetail(FragmentActivity activity, OrderDetail orderDetail) {
        if (orderDetail != null) {
            // nstRule "1" routes the call to the shipper; any other value, including null, routes
            // it to the company. A null orderDetail does nothing.
            if ("1".equals(orderDetail.getNstRule())) {
                //找单给货主打电话
                callFindOrder2Shipper(activity, orderDetail.getMobile());
            } else {
                //找单给商户打电话
                callFindOrder2Company(activity, orderDetail.getMobile());
            }
        }
    }

    public static void callGoodsDetail(FragmentActivity activity, OrderDetail orderDetail) {
        if (orderDetail != null) {
            // Same routing as callOrderDetail, but passing the find-goods source code.
            if ("1".equals(orderDetail.getNstRule())) {
                //找货给货主打电话
                callFindGoods2Shipper(activity, orderDetail.getMobile());
            } else {
                //找货给商户打电话
                callFindGoods2Company(activity, orderDetail.getMobile());
            }
        }
    }

    /**
     * 找货给货主打电话
     */
    public static void callFindGoods2Shipper(FragmentActivity activity, String mobile) {
        call(activity, mobile, SOURCE_FIND_GOODS, FROM_CODE_SHIPPER);
    }

    /**
     * 找货给商户打电话
     */
    public static void callFindGoods2Company(FragmentActivity activity, String mobile) {
        call(activity, mobile, SOURCE_FIND_GOODS, FROM_CODE_COMPANY);
    }

    /**
     * 找单给货主打电话
     */
    public static void callFindOrder2Shipper(FragmentActivity activity, String mobile) {
        call(activity, mobile, SOURCE_FIND_ORDER, FROM_CODE_SHIPPER);
    }

    /**
     * 找单给商户打电话
     */
    public static void callFindOrder2Company(FragmentActivity activity, String mobile) {
        call(activity, mobile, SOURCE_FIND_ORDER, FROM_CODE_COMPANY);
    }

    /**
     * @param activity 上下文参数
     * @param mobile   电话
     * @param source   来源，找货或找单
     * @param fromCode 给谁打电话
     */
    public static void call(FragmentActivity activity, String mobile, String source, String fromCode) {
        // The record is sent before the dialog appears, so it is saved even if the user never
        // confirms; nothing here reads its outcome.
        saveCall(activity, mobile, source, fromCode);
        showCallWindow(activity, mobile);
    }

    /**
     * 显示拨打电话的对话框
     *
     * @param activity 上下文参数
     * @param mobile   需要拨打的电话
     */
    private static void showCallWindow(final FragmentActivity activity, final String mobile) {
        final AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setText(UIUtils.getString(R.string.call_phone_message));
        dialogFragment.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first so it is gone before the call screen starts.
                dialogFragment.dismiss();
                sendCallIntent(activity, mobile);
            }
        });
        FragmentManager manager = activity.getSupportFragmentManager();
        dialogFragment.show(manager);
    }

    /**
     * 拨打电话
     *
     * @param activity 上下文参数
     * @param mobile   需要拨打的电话
     */
    private static void sendCallIntent(FragmentActivity activity, String mobile) {
        try {
            // ACTION_CALL dials at once and needs the CALL_PHONE permission; a missing permission
            // or any other failure is caught and only printed.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存拨打电话记录
     */
    private static void saveCall(Context context, String mobile, String source, String fromCode) {
        SaveCallParam bean = new SaveCallParam();
        bean.setS_Mobile(mobile);
        bean.setSource(source);
        bean.setFromCode(fromCode);
        // The success handler is empty, so a saved record changes nothing on screen.
        Request.saveCall(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO dto) {

            }
        }, bean);
    }
}
