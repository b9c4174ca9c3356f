/*
 * Tests the bank card screen, whose container switches between the add/edit fragment and the view
 * fragment, with the top bar title following it. The bank name can only be looked up after a card
 * number is typed. The address comes from an AddressSelectActivity built from the intent the
 * screen started, and its result is fed back. Submit stays disabled until the agreement box is
 * ticked. The view then masks the card and ID numbers, and edit reopens the form with the full
 * values. A refused card opens its view with an alert asking for an edit.
 */
package com.milavo.nstlines.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.fragment.BankCardAddFragment;
import com.milavo.nstlines.ui.fragment.BankCardViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardAddActivityTest {

    private static Fragment shown(BankCardAddActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_change);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addsThenShowsMaskedThenUpdates() throws Exception {
        StandIn.login(OrderManagerActivityTest.member()[0]);
        BankCardAddActivity a = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        StandIn.waitFor(() -> shown(a) instanceof BankCardAddFragment);
        assertTrue(StandIn.texts(a.findViewById(R.id.top_bar)).contains("添加银行卡"));
        // Tapping the bank name before a card number is typed only raises a toast.
        a.findViewById(R.id.ll_bank_card_name).performClick();
        assertEquals("请先填写银行卡", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_card_holder_name, "赵师傅");
        type(a, R.id.et_id_card_number, "44030519900101765X");
        type(a, R.id.et_bank_card_number, "6222021234567894");
        // With a card number filled in, the same tap looks up the bank name asynchronously, hence
        // the wait.
        a.findViewById(R.id.ll_bank_card_name).performClick();
        StandIn.waitFor(() -> "中国工商银行·借记卡".equals(text(a, R.id.tv_bank_card_name)));
        type(a, R.id.et_branch_bank_name, "深圳南山支行");
        type(a, R.id.et_bank_phone_number, "13912345678");
        a.findViewById(R.id.ll_bank_card_address).performClick();
        // The picker is built from the very intent the screen started, so it gets the screen's
        // extras, and its result goes back through receiveResult with that same request.
        Intent ask = shadowOf(a).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(AddressSelectActivity.class, ask).setup().get();
        AddressSelectActivityTest.choose(picker, "广东省");
        AddressSelectActivityTest.choose(picker, "深圳市");
        AddressSelectActivityTest.choose(picker, "南山区");
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The three chosen names are joined with single spaces.
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tv_bank_card_address));
        // Even with every field filled, submit stays disabled until the agreement box is ticked.
        assertFalse(a.findViewById(R.id.bt_submit).isEnabled());
        a.findViewById(R.id.cb_payment_agreement).performClick();
        assertTrue(a.findViewById(R.id.bt_submit).isEnabled());

        a.findViewById(R.id.bt_submit).performClick();
        StandIn.waitFor(() -> shown(a) instanceof BankCardViewFragment);
        List<String> view = StandIn.texts(a.findViewById(R.id.fl_change));
        assertTrue(StandIn.texts(a.findViewById(R.id.top_bar)).contains("我的银行卡"));
        // The card number shows only its last four digits after three masked groups. The
        // 18-character ID keeps its first three and last four characters, with 11 stars in
        // between.
        assertTrue(view.toString(), view.contains("**** **** **** 7894"));
        assertTrue(view.contains("尾号(7894)"));
        assertTrue(view.contains("440***********765X"));
        assertTrue(view.contains("广东省 深圳市 南山区"));

        // Edit reopens the form with the unmasked card number, and resubmitting a changed branch
        // must show the new branch in the view.
        a.findViewById(R.id.tv_edit).performClick();
        StandIn.waitFor(() -> shown(a) instanceof BankCardAddFragment && shown(a).getView() != null);
        assertTrue(StandIn.texts(a.findViewById(R.id.top_bar)).contains("编辑银行卡"));
        assertEquals("6222021234567894", text(a, R.id.et_bank_card_number));
        type(a, R.id.et_branch_bank_name, "深圳福田支行");
        a.findViewById(R.id.bt_submit).performClick();
        StandIn.waitFor(() -> shown(a) instanceof BankCardViewFragment && shown(a).getView() != null
                && StandIn.texts(a.findViewById(R.id.fl_change)).contains("深圳福田支行"));
    }

    @Test
    public void refusedCardAsksForAnEdit() throws Exception {
        StandIn.login("13800000003");
        BankCardAddActivity a = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        StandIn.waitFor(() -> shown(a) instanceof BankCardViewFragment && shown(a).getView() != null);
        // The refusal alert sits in the view fragment's child fragment manager, not the
        // activity's.
        Fragment dialog = shown(a).getChildFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertTrue(StandIn.texts(dialog.getView()).contains("银行卡信息审核未通过，请重新编辑"));
    }
}
