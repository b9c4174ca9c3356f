/*
 * Tests the order list and order detail screens, and provides helpers that other tests reuse. post
 * sends an encoded JSON request straight to StandInServer and unwraps its result. member registers
 * a new member through that API. field reads private fields by reflection, including the server's
 * call log. The first test creates eleven orders and checks paging, a retry after a failed next
 * page, cancelling from the detail and from the list, and the call record. The second checks the
 * detail screen's top text and blocks for three order states.
 */
package com.milavo.nstlines.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.ui.fragment.OrderStateFragment;
import com.milavo.nstlines.widget.use.PullToRefreshBase;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {

    /** Posts straight to the stand-in server (test set-up only); returns the result or throws the message. */
    static Object post(String path, Object... kv) throws Exception {
        JSONObject p = new JSONObject();
        // kv alternates String keys and values; each key must be a String or the cast fails.
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server().getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        // The body is a single form field named param: the JSON is encoded with
        // StandInServer.encode and then URL-encoded. The reply is decoded with
        // StandInServer.decode.
        c.getOutputStream().write(("param=" + URLEncoder.encode(StandInServer.encode(p.toJSONString()), "UTF-8")).getBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = c.getInputStream();
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        JSONObject r = JSON.parseObject(StandInServer.decode(out.toString("UTF-8")));
        // Code 10000 is success. Any other code throws the server's message, so a failed set-up
        // step stops the test at once.
        if (r.getIntValue("code") != 10000) throw new IllegalStateException(r.getString("msg"));
        return r.get("result");
    }

    /** Registers a fresh member (password 123456) with a name and one car; returns {mobile, token, carId}. */
    static String[] member() throws Exception {
        // "137" plus the last eight digits of nanoTime gives an 11-digit number that differs
        // between calls. For example, nanoTime 5123456789 leaves 23456789 and gives 13723456789.
        String mobile = String.format("137%08d", System.nanoTime() % 100000000);
        // The verify-code request and the password both send the lowercase md5 hex of the text
        // with a fixed suffix appended.
        post("v1/member/getVerifyCode", "mobile", mobile, "type", "0", "encryptStr", md5(mobile + "YOUR_MD5_SALT"));
        // The code just issued is read back from the server by mobile, which completes
        // registration without an SMS.
        post("v1/member/registerNext", "account", mobile, "verifyCode", StandIn.server().lastCode(mobile));
        post("v1/member/registerOrUpdatePassword", "account", mobile, "type", "0", "password", md5("123456YOUR_MD5_SALT"));
        String token = ((JSONObject) post("v1/member/login", "account", mobile, "password", md5("123456YOUR_MD5_SALT"))).getString("token");
        post("v1/member/updateUserName", "token", token, "realName", "赵师傅");
        // The plate uses the mobile's last five digits, and the saved car's id is returned as the
        // third element.
        String car = (String) post("memberCarApi/saveMemberCar", "token", token, "carNumber", "粤C" + mobile.substring(6),
                "carType", "1", "carLength", "9.6", "load", "15");
        return new String[]{mobile, token, car};
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        // Each byte becomes two lowercase hex digits, so the result is 32 characters long.
        for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
        return b.toString();
    }

    private static ListView list(OrderManagerActivity activity, int tab) {
        // tab indexes the fragment manager's fragment list, so it relies on the tabs being added
        // in order.
        Fragment f = activity.getSupportFragmentManager().getFragments().get(tab);
        return ((PullToRefreshListView) f.getView().findViewById(R.id.pull_to_refresh)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // -1 tells "no adapter yet" apart from a list that has loaded with zero rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    static Object field(Class<?> cls, Object of, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> calls() throws Exception {
        // The server keeps each saved call record in its private calls list, which is read here.
        return (List<JSONObject>) field(StandInServer.class, StandIn.server(), "calls");
    }

    private static View row(ListView list, int index) {
        // The adapter builds a new row view past the header rows, so index 0 is the first order
        // whether or not it is laid out.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static AlertDialogFragment dialog(android.support.v4.app.FragmentManager fm) {
        // Pending transactions are run first, so a dialog shown by a commit that has not run yet
        // can be found by its tag.
        fm.executePendingTransactions();
        return (AlertDialogFragment) fm.findFragmentByTag("AlertDialogFragment");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsInPagesOpensDetailCancelsAndCalls() throws Exception {
        String[] m = member();
        // Eleven orders are created but the first load is expected to hold ten, and mode BOTH
        // means another page can be pulled.
        for (int src = 5001; src <= 5011; src++) {
            post("v1/orderBefore/createOrderBefore", "token", m[1], "sourceId", String.valueOf(src), "carId", m[2]);
        }
        StandIn.login(m[0]);
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ListView pending = list(activity, 0), cancelled = list(activity, 4);
        PullToRefreshListView pull = (PullToRefreshListView) activity.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.pull_to_refresh);
        StandIn.waitFor(() -> rows(pending) == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, field(PullToRefreshBase.class, pull, "mMode"));
        // a next page that fails to load is asked for again on the next pull
        OrderStateFragment first = (OrderStateFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ViewGroup state = first.getView().findViewById(R.id.loading_layout);
        String api = System.getProperty("nst.api.url");
        System.setProperty("nst.api.url", "http://127.0.0.1:1/");
        try {
            first.onPullUpToRefresh(pull);
            // the list keeps its rows, so the error view is made but not shown
            StandIn.waitFor(() -> {
                for (int i = 0; i < state.getChildCount(); i++) {
                    View child = state.getChildAt(i);
                    if (child instanceof TextView && "加载失败，点击重试".contentEquals(((TextView) child).getText())) return true;
                }
                return false;
            });
        } finally {
            System.setProperty("nst.api.url", api);
        }
        // The retry asks for the same page and brings the eleventh row. Mode PULL_FROM_START shows
        // no further page is expected.
        first.onPullUpToRefresh(pull);
        StandIn.waitFor(() -> rows(pending) == 11);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, field(PullToRefreshBase.class, pull, "mMode"));

        // detail of the newest order (goods 5011): pending, cancel without a confirmation
        pending.performItemClick(null, pending.getHeaderViewsCount(), 0);
        Activity detail = StandIn.next(activity);
        StandIn.waitFor(() -> "你已经接单，等待货主确认".equals(text(detail, R.id.tv_top_message)));
        assertTrue(shown(detail, R.id.bt_order_cancel));
        assertTrue(!shown(detail, R.id.bt_order_pay));
        detail.findViewById(R.id.bt_order_cancel).performClick();
        StandIn.waitFor(() -> "车主取消了接单".equals(text(detail, R.id.tv_top_message)));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!shown(detail, R.id.bt_order_cancel));
        // A cancelled order moves from the pending tab to the cancelled tab.
        StandIn.waitFor(() -> rows(pending) == 10 && rows(cancelled) == 1);

        // cancel from the list asks first
        row(pending, 0).findViewById(R.id.bt_order_cancel).performClick();
        OrderStateFragment tab = (OrderStateFragment) activity.getSupportFragmentManager().getFragments().get(0);
        AlertDialogFragment ask = dialog(tab.getChildFragmentManager());
        assertTrue(StandIn.texts(ask.getView()).contains("确定取消该订单？"));
        ask.getView().findViewById(R.id.bt_right).performClick();
        StandIn.waitFor(() -> rows(pending) == 9 && rows(cancelled) == 2);

        // call: the record is saved, then the dial confirmation
        int before = calls().size();
        row(pending, 0).findViewById(R.id.bt_order_call).performClick();
        StandIn.waitFor(() -> calls().size() == before + 1);
        JSONObject call = calls().get(before);
        assertEquals("5", call.getString("source"));
        assertEquals("13900000003", call.getString("s_Mobile"));
        // The dial confirmation is looked up in the activity's fragment manager, not the tab's
        // child manager used for cancel.
        AlertDialogFragment dial = dialog(activity.getSupportFragmentManager());
        assertTrue(StandIn.texts(dial.getView()).contains("确定拨打电话？"));
        dial.getView().findViewById(R.id.bt_right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:13900000003", intent.getDataString());
    }

    @Test
    public void detailTopTextAndBlocksFollowStatusAndRule() throws Exception {
        StandIn.login("13800000001");
        // Each case gives the order id, the expected top text and the block that should show:
        // "freight" for order info with freight number F9003, "fee" for the information fee block,
        // or empty for neither.
        String[][] cases = {{"9003", "已成功接单", "freight"}, {"9004", "物流公司拒绝你接单", "fee"}, {"9005", "接单超时", ""}};
        for (String[] c : cases) {
            // the answer comes before the screen is shown
            ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                    OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), c[0])).create().start().postCreate(null).resume();
            Activity a = screen.get();
            StandIn.waitFor(() -> c[1].equals(text(a, R.id.tv_top_message)));
            screen.visible();
            // The freight number is filled only in the freight case and is empty otherwise.
            assertEquals(c[2].equals("freight") ? "F9003" : "", text(a, R.id.tv_freight_order_number));
            assertTrue(!shown(a, R.id.bt_order_cancel) && !shown(a, R.id.bt_order_pay));
            assertEquals(c[2].equals("freight"), shown(a, R.id.layout_order_info));
            assertEquals(c[2].equals("fee"), shown(a, R.id.layout_information_fee_info));
        }
    }
}
