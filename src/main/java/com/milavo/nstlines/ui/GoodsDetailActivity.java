/*
 * Shows one goods source, identified by the id passed through newIntent, and lets the user accept
 * it as an order or call the poster. onCreate reads the id, builds OrderDetailPresenter with this
 * activity as both detail and pay view, and requests the detail. showOrderDetail fills the route,
 * the company or shipper card and a label/value list, then reveals the submit button. Submitting
 * calls createOrder with the stored detail, and showCreateOrderSuccess shows a notice, hides
 * submit and posts an OrderCreateEvent on the default EventBus. `mOrderDetail` is the shared
 * state: both click actions do nothing until it is non-null.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milavo.nstlines.Bean.Item;
import com.milavo.nstlines.Bean.event.OrderCreateEvent;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.GoodsDetailListAdapter;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.OrderDetailPresenter;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.util.DateUtil;
import com.milavo.nstlines.util.PhoneUtil;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.util.ViewFindUtils;
import com.milavo.nstlines.view.IOrderDetailView;
import com.milavo.nstlines.view.IOrderPayView;
import com.milavo.nstlines.widget.base.TopBar;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends BaseActivity implements IOrderDetailView,
        View.OnClickListener, IOrderPayView {


    /**
     * Private key written only by newIntent, so `sourceId` is null unless the activity was started
     * through that intent.
     */
    private static final String EXTRA_KEY_SOURCE_ID = "EXTRA_KEY_SOURCE_ID";

    /**
     * 顶部提示
     */
    private TextView tv_top_message;

    /**
     * 出发城市
     */
    private TextView tv_origin_city;

    /**
     * 出发城市详细地址
     */
    private TextView tv_origin_detail;

    /**
     * 到达城市
     */
    private TextView tv_dest_city;

    /**
     * 到达城市详细地址
     */
    private TextView tv_dest_detail;

    /**
     * 货源信息
     */
    private ListView list_view_goods_detail;

    /**
     * Card title, set to the company or shipper label depending on the detail's NstRule.
     */
    private TextView tv_card_name;

    /**
     * Card container; the icon, name, certified badge and call views are looked up inside it, not
     * in the whole layout.
     */
    private View layout_logistics_company_card;

    private ImageView iv_logistics_company_icon;

    private TextView tv_logistics_company_name;

    private ImageView iv_logistics_company_certified;

    /**
     * Clicking it dials through PhoneUtil using the loaded detail.
     */
    private TextView tv_call;

    /**
     * Hidden until a detail arrives and hidden again once an order has been created.
     */
    private Button bt_submit;

    public static Intent newIntent(Context context, String sourceId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_KEY_SOURCE_ID, sourceId);
        return intent;
    }

    private OrderDetailPresenter presenter;

    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        initView();
        sourceId = getIntent().getStringExtra(EXTRA_KEY_SOURCE_ID);
        // initData uses the presenter, so it must run after this line.
        presenter = new OrderDetailPresenter(this,this,this);
        initData();
    }

    private void initView() {
        final TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        tv_top_message = (TextView) findViewById(R.id.tv_top_message);
        // Hidden until showCreateOrderSuccess shows the acceptance notice.
        tv_top_message.setVisibility(View.GONE);

        tv_origin_city = (TextView) findViewById(R.id.tv_origin_city);
        tv_origin_detail = (TextView) findViewById(R.id.tv_origin_detail);
        tv_dest_city = (TextView) findViewById(R.id.tv_dest_city);
        tv_dest_detail = (TextView) findViewById(R.id.tv_dest_detail);
        list_view_goods_detail = (ListView) findViewById(R.id.list_view_goods_detail);

        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
        layout_logistics_company_card = findViewById(R.id.layout_logistics_company_card);
        View view = layout_logistics_company_card;
        iv_logistics_company_icon = ViewFindUtils.find(view, R.id.iv_logistics_company_icon);
        tv_logistics_company_name = ViewFindUtils.find(view, R.id.tv_logistics_company_name);
        iv_logistics_company_certified = ViewFindUtils.find(view, R.id.iv_logistics_company_certified);
        tv_call = ViewFindUtils.find(view, R.id.tv_call);
        tv_call.setOnClickListener(this);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);

        // Kept hidden so no order can be submitted before the detail has loaded.
        bt_submit.setVisibility(View.GONE);
    }

    private void initData() {
        presenter.getGoodsDetail(sourceId);
    }

    /**
     * 运单信息
     */
    @Override
    public void showOrderDetail(final OrderDetail entity) {
        // Stored even when null, so a null result clears an earlier detail and turns both click
        // actions into no-ops.
        mOrderDetail = entity;
        if (entity != null) {
            // 设置出发
            tv_origin_city.setText(entity.getS_detail());
            tv_origin_detail.setText(entity.getS_detailed_address());

            // 设置到达
            tv_dest_city.setText(entity.getE_detail());
            tv_dest_detail.setText(entity.getE_detailed_address());

            // The default title is set first so a repeated call resets it. NstRule "1" switches to
            // the shipper label, and "1".equals also copes with a null rule.
            tv_card_name.setText(R.string.logistics_company_info);
            if ("1".equals(entity.getNstRule())) {
                tv_card_name.setText(R.string.shipper_info);
            }

            tv_logistics_company_name.setText(entity.getUserName());

            CommonUiUtil.setIconImage(this, iv_logistics_company_icon,
                    entity.getIconUrl());
            CommonUiUtil.setAuthIcon(iv_logistics_company_certified,
                    entity.getCerPersonalStatus());

            setGoodsDetailList(entity);

            // Submit appears only on this non-null path.
            bt_submit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so it can post without an instance. Any subscriber registered on the default bus
     * receives the detail that was ordered.
     */
    public static void postOrderCreateEvent(OrderDetail orderDetail) {
        OrderCreateEvent event = new OrderCreateEvent(orderDetail);
        EventBus.getDefault().post(event);
    }

    /**
     * 取消成功
     */
    @Override
    public void onOrderCancelSuccess() {
    }

    /**
     * 设置货源信息列表
     */
    private void setGoodsDetailList(final OrderDetail entity) {
        // Reassigned so the stored detail always matches the list being shown.
        mOrderDetail = entity;
        String destination_info = CommonUiUtil.getDestination(entity.getMileage());
        String loading_time = DateUtil.getyMdHmsDate(entity.getSendDate());
        String goods_type = entity.getGoodsTypeStr();
        String weight_volume = CommonUiUtil.getGoodsWeightSize(entity.getTotalWeight(), entity.getTotalSize());
        String goods_name = entity.getGoodsName();
        String car_need = CommonUiUtil.getNeedCar(entity);
        String intent_price = CommonUiUtil.getFreight(entity.getFreight());
        String goods_source = entity.getGoodsSource();
        String owner_message = entity.getRemark();

        // Rows appear in this fixed order, and each pairs a resource label with a value formatted
        // from the entity.
        Item[] goodsDetailItem = {
                new Item(UIUtils.getString(R.string.destination_info), destination_info),
                new Item(UIUtils.getString(R.string.loading_time), loading_time),
                new Item(UIUtils.getString(R.string.goods_type), goods_type),
                new Item(UIUtils.getString(R.string.weight_volume), weight_volume),
                new Item(UIUtils.getString(R.string.goods_name), goods_name),
                new Item(UIUtils.getString(R.string.car_need), car_need),
                new Item(UIUtils.getString(R.string.intent_price), intent_price),
                new Item(UIUtils.getString(R.string.goods_sources), goods_source),
                new Item(UIUtils.getString(R.string.owner_message), owner_message),
        };

        // Arrays.asList gives a fixed-size list backed by the array.
        List<Item> list = Arrays.asList(goodsDetailItem);
        GoodsDetailListAdapter adapter = new GoodsDetailListAdapter(this, list);
        list_view_goods_detail.setAdapter(adapter);
    }

    /**
     * Shared by showOrderDetail, setGoodsDetailList and onClick, and null until a detail has been
     * shown.
     */
    private OrderDetail mOrderDetail;

    @Override
    public void onClick(View v) {
        // Views are matched by id. Without a loaded detail a click on either view is ignored.
        if (v.getId() == bt_submit.getId() && mOrderDetail != null) {
            presenter.createOrder(mOrderDetail);
        } else if (v.getId() == tv_call.getId() && mOrderDetail != null) {
            PhoneUtil.callGoodsDetail(this, mOrderDetail);
        }
    }

    @Override
    public void showCreateOrderSuccess(OrderDetail orderDetail) {
        tv_top_message.setVisibility(View.VISIBLE);
        // The same text goes to the banner and the toast.
        tv_top_message.setText("你已接单 ，等待货主确认");
        ToastUtils.showCustomToast(this, "你已接单 ，等待货主确认");
        // Hidden so the same source cannot be accepted twice from this screen.
        bt_submit.setVisibility(View.GONE);
        postOrderCreateEvent(orderDetail);
    }

    @Override
    public FragmentManager getDialogFragmentManager() {
        // Supplies the support FragmentManager that the view interface requires.
        return getSupportFragmentManager();
    }
}
