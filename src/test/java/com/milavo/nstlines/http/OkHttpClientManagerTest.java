/*
 * Robolectric tests of the HTTP layer through the app's biz classes and Request. One test checks
 * that each result shape (an entity, a string DTO, a null entity and a list) reaches its success
 * callback. The other checks that each failure shows its alert or sends the user to login. Every
 * callback is bound to a ContactUsActivity host built in setUp, and alerts are read from that
 * host's AlertDialogFragment. The failure test changes the nst.api.url system property and the
 * user token, and it restores the URL in a finally block.
 */
package com.milavo.nstlines.http;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Bean.CreateOrderParam;
import com.milavo.nstlines.Bean.QueryOrderQuantityParam;
import com.milavo.nstlines.Entity.BankCardListEntity;
import com.milavo.nstlines.Entity.BankTypeEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.Entity.UserInfoEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.base.NullEntity;
import com.milavo.nstlines.biz.BankCardBiz;
import com.milavo.nstlines.biz.OrderManagerBiz;
import com.milavo.nstlines.biz.UserCenterBiz;
import com.milavo.nstlines.http.callback.BaseListResultCallback;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.ui.ContactUsActivity;
import com.milavo.nstlines.ui.LoginActivity;
import com.milavo.nstlines.ui.PersonCenterActivity;
import com.milavo.nstlines.util.AccountHelperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientManagerTest {

    /**
     * Every callback is bound to this activity, so alerts and started activities land on it.
     */
    private ContactUsActivity host;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        host = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    }

    /**
     * Cb is an inner class, so its no-argument constructor can pass the current test's host. The
     * empty onSuccessMet lets failure tests declare subclasses with no body, and those inherit
     * BaseResultCallback's failure handling.
     */
    private abstract class Cb<T> extends BaseResultCallback<T> {
        Cb() {
            super(host);
        }

        @Override
        public void onSuccessMet(T t) {
        }
    }

    /**
     * Returns null while no alert fragment or dialog exists, which the waits treat as "not shown
     * yet". Otherwise it returns the alert's content text.
     */
    private String alert() {
        DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        return f == null || f.getDialog() == null ? null
                : ((TextView) f.getDialog().findViewById(R.id.tv_alert_content)).getText().toString();
    }

    @Test
    public void eachResultKindRoundTrips() throws Exception {
        StandIn.login("13800000002");
        // Slots 0 to 3 are filled from the callbacks and polled by waitFor.
        final Object[] got = new Object[4];
        new UserCenterBiz().getUserInfo(new Cb<UserInfoEntity>() {
            @Override
            public void onSuccessMet(UserInfoEntity e) {
                got[0] = e;
            }
        }, new BasePostParam());
        QueryOrderQuantityParam quantity = new QueryOrderQuantityParam();
        quantity.setId("5001");
        new OrderManagerBiz().queryOrderQuantity(new Cb<StringDTO>() {
            @Override
            public void onSuccessMet(StringDTO s) {
                got[1] = s;
            }
        }, quantity);
        Request.postGetCode(new Cb<NullEntity>() {
            @Override
            public void onSuccessMet(NullEntity n) {
                // The null entity is stored through String.valueOf, so a null result becomes the
                // text "null". That text still passes the not-null wait.
                got[2] = String.valueOf(n);
            }
        }, "13800000002", 1);
        // The three requests are sent without waiting, and then awaited together.
        StandIn.waitFor(() -> got[0] != null && got[1] != null && got[2] != null);
        assertEquals("13800000002", ((UserInfoEntity) got[0]).getMobile());
        assertEquals("true", ((StringDTO) got[1]).getResult());
        assertEquals("null", got[2]);

        // The next request runs under a different account, whose card list is checked to hold
        // exactly one card.
        StandIn.login("13800000001");
        new BankCardBiz().bankCardGet(new BaseListResultCallback<BankCardListEntity>(host) {
            @Override
            public void onSuccessMet(List<BankCardListEntity> cards) {
                got[3] = cards;
            }
        }, new BasePostParam());
        StandIn.waitFor(() -> got[3] != null);
        List<?> cards = (List<?>) got[3];
        assertEquals(1, cards.size());
        assertNotNull(((BankCardListEntity) cards.get(0)).getBankCardNo());
    }

    @Test
    public void failureCodesBehaveAsTheCallbacksSay() throws Exception {
        StandIn.login("13800000002");
        CreateOrderParam order = new CreateOrderParam();
        order.setSourceId("5001");
        // Ordering with this account fails for lack of a contact, and the inherited handling shows
        // the create_order_no_contact alert.
        new OrderManagerBiz().createOrderBefore(new Cb<StringDTO>() {
        }, order);
        StandIn.waitFor(() -> alert() != null);
        assertEquals(host.getString(R.string.create_order_no_contact), alert());
        DialogFragment prompt = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        // The alert's left button opens PersonCenterActivity.
        prompt.getDialog().findViewById(R.id.bt_left).performClick();
        assertEquals(PersonCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A three-digit card number gets an error reply, and its message is shown as the alert.
        new BankCardBiz().bankCardType(new Cb<BankTypeEntity>() {
        }, "123");
        StandIn.waitFor(() -> "银行卡号格式不正确".equals(alert()));

        String url = System.getProperty("nst.api.url");
        // Binding port 0 gets a free loopback port, and closing it at once leaves that port with
        // nothing listening, so requests fail to connect.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("nst.api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        try {
            new BankCardBiz().bankCardType(new Cb<BankTypeEntity>() {
            }, "123");
            // While a network is reported, a failed connection shows the server-busy message. With
            // no active network, the check-network message is shown instead.
            StandIn.waitFor(() -> "服务器繁忙!".equals(alert()));
            shadowOf(host.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
            new BankCardBiz().bankCardType(new Cb<BankTypeEntity>() {
            }, "123");
            StandIn.waitFor(() -> "请检查网络，稍后重试!".equals(alert()));
        } finally {
            // Restores the base URL even when a wait fails.
            System.setProperty("nst.api.url", url);
        }

        // Requests made with this token are rejected. The handling then logs out, starts
        // LoginActivity with ARG_BACK_MAIN set to true, and finishes the host.
        AccountHelperUtils.setUserToken("expired");
        new UserCenterBiz().getUserInfo(new Cb<UserInfoEntity>() {
        }, new BasePostParam());
        StandIn.waitFor(() -> !AccountHelperUtils.isLogin());
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("ARG_BACK_MAIN", false));
        assertTrue(host.isFinishing());
    }
}
