/*
 * End-to-end test of paying an order. A detail screen for order 9002 is opened first and kept
 * open. The list's second tab then pays the same order through PayDialog, which checks the amount
 * before opening a WebView cashier page served by StandInServer. After the server marks the pay
 * number paid and the page's JS bridge call runs, the cashier closes, and the kept detail screen,
 * a newly opened detail screen and the list row all hide their pay buttons.
 */
package com.milavo.nstlines.pay;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.dialog.PayDialog;
import com.milavo.nstlines.ui.OrderDetailActivity;
import com.milavo.nstlines.ui.OrderManagerActivity;
import com.milavo.nstlines.ui.WebViewActivity;
import com.milavo.nstlines.ui.fragment.OrderStateFragment;
import com.milavo.nstlines.ui.js.JsBridge;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Looks only at rows that are laid out. Child i matches adapter position
     * getFirstVisiblePosition() + i, and non-OrderDetail items such as headers are skipped.
     * Returns null when the order is not on screen, which the waits below rely on.
     */
    private static View row(ListView list, String orderBeforeId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof OrderDetail && orderBeforeId.equals(((OrderDetail) item).getOrderBeforeId())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void payFromTheListOpensTheCashierAndOnlyThePaidCallbackShowsItPaid() throws Exception {
        StandInServer server = StandIn.server();
        StandIn.login("13800000001");
        ActivityController<OrderDetailActivity> detailController = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "9002")).setup();
        OrderDetailActivity detail = detailController.get();
        View detailPay = detail.findViewById(R.id.bt_order_pay);
        // Waiting until the pay button shows proves this screen first loaded the order as unpaid,
        // so its later change proves it refreshed.
        StandIn.waitFor(() -> detailPay.getVisibility() == View.VISIBLE);

        ActivityController<OrderManagerActivity> managerController = Robolectric.buildActivity(OrderManagerActivity.class).setup();
        OrderManagerActivity manager = managerController.get();
        ((ViewPager) manager.findViewById(R.id.view_pager)).setCurrentItem(1);
        OrderStateFragment tab = (OrderStateFragment) manager.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        ListView list = ((PullToRefreshListView) tab.getView()
                .findViewById(R.id.pull_to_refresh)).getRefreshableView();
        StandIn.waitFor(() -> row(list, "9002") != null);
        row(list, "9002").findViewById(R.id.bt_order_pay).performClick();
        StandIn.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("PayDialog") != null);
        PayDialog dialog = (PayDialog) tab.getChildFragmentManager().findFragmentByTag("PayDialog");
        EditText money = dialog.getDialog().findViewById(R.id.et_money);
        View payButton = dialog.getDialog().findViewById(R.id.btn_pay);

        money.setText("abc");
        payButton.performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        money.setText("0.009");
        payButton.performClick();
        assertEquals("金额不能小于0.01", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(manager).peekNextStartedActivity());

        money.setText("50");
        payButton.performClick();
        // Only a valid amount makes the dialog start the cashier activity from the manager.
        StandIn.waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        WebViewActivity cashier = (WebViewActivity) StandIn.next(manager);
        WebView web = cashier.findViewById(R.id.wv_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "app/pay/cashier.html?payNo="));
        // The "\\A" delimiter makes Scanner return the whole page as one token.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("A9002") && page.contains("50.00") && page.contains("未支付")
                && page.contains("nst.openOrderDetails()"));

        // The server is marked paid before the bridge call, so every screen that reloads after it
        // sees the order as paid.
        assertTrue(server.markPaid("A9002"));
        ((JsBridge) shadowOf(web).getJavascriptInterface("nst")).openOrderDetails();
        StandIn.waitFor(cashier::isFinishing);

        // The bridge call also started an order detail activity from the manager; it is built here
        // from that exact intent.
        ActivityController<OrderDetailActivity> openedController = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup();
        OrderDetailActivity opened = openedController.get();
        for (OrderDetailActivity d : new OrderDetailActivity[]{detail, opened}) {
            View info = d.findViewById(R.id.layout_information_fee_info);
            // Both the screen that stayed open and the new one must come to show the paid state
            // and hide the pay button.
            StandIn.waitFor(() -> StandIn.texts(info).contains("已支付"));
            assertEquals(View.GONE, d.findViewById(R.id.bt_order_pay).getVisibility());
        }
        StandIn.waitFor(() -> row(list, "9002") != null
                && row(list, "9002").findViewById(R.id.bt_order_pay).getVisibility() == View.GONE);
        // All three controllers are destroyed so no screen outlives the test.
        for (ActivityController<?> c : Arrays.asList(detailController, openedController, managerController)) {
            c.destroy();
        }
    }
}
