/*
 * Shows one order's details, loaded by the id passed in the launching intent. onCreate binds the
 * views, reads the id, builds the presenter with this activity as all three of its arguments, then
 * asks it to load. The presenter answers through showOrderDetail, which fills the route, goods and
 * contact fields, picks which of the two order-info blocks to show from nstRule and
 * orderBeforeStatus, and sets the top message and the action buttons. Taps on call, cancel and pay
 * go to the phone helper or the presenter with the last loaded entity. A successful cancel or an
 * OrderPayedEvent reloads the whole detail.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavo.nstlines.Bean.event.OrderPayedEvent;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.dialog.PayDialog;
import com.milavo.nstlines.presenter.OrderDetailPresenter;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.util.DateUtil;
import com.milavo.nstlines.util.PhoneUtil;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.util.ViewFindUtils;
import com.milavo.nstlines.view.IOrderDetailView;
import com.milavo.nstlines.view.IOrderPayView;
import com.milavo.nstlines.widget.base.TopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailView, View.OnClickListener, IOrderPayView {
	/**
	 * Intent extra key for the order id; newIntent writes it and onCreate reads it back, so both
	 * must use this same key.
	 */
	private static final String EXTRA_KEY_ORDER_ID = "EXTRA_KEY_ORDER_ID";
	private static final String EXTRA_KEY_IS_ORDER = "EXTRA_KEY_IS_ORDER";

	private OrderDetailPresenter presenter;
	/**
	 * Last non-null entity passed to showOrderDetail; null until the first load arrives, and the
	 * call and cancel clicks do nothing while it is null.
	 */
	private OrderDetail mOrderDetail;

	/** 订单ID */
	private String orderBeforeId;
	/** 顶部提示 */
	private TextView tv_top_message;
	/** 出发城市 */
	private TextView tv_origin_city;
	/** 出发仓库/货源地 */
	private TextView tv_origin_detail;
	/** 目的城市 */
	private TextView tv_dest_city;
	/** 目的仓库/货源地 */
	private TextView tv_dest_detail;
	/** 里程 */
	private TextView tv_destination_info;
	/** 装货时间 */
	private TextView tv_loading_time;
	/** 货物类型 */
	private TextView tv_goods_type;
	/** 重量/容积 */
	private TextView tv_weight_volume;
	/** 货物名称 */
	private TextView tv_goods_name;
	/** 车辆要求(特殊要求) */
	private TextView tv_car_need;
	/** 意向报价 */
	private TextView tv_intent_price;
	/** 提供车辆 */
	private TextView tv_driver_car;
	/** 货源信息 */
	private TextView tv_info_sources;
	/** 车主留言 */
	private TextView tv_owner_message;
	/** 名片名称 */
	private TextView tv_card_name;
	/** 头像 */
	private ImageView iv_logistics_company_icon;
	/** 物流公司名称 */
	private TextView tv_logistics_company_name;
	/** 认证 */
	private ImageView iv_logistics_company_certified;
	/** 电话 */
	private TextView tv_call;

	/** 运费订单信息 */
	private View layout_order_info;
	/** 运费订单号 */
	private TextView tv_freight_order_number;
	/** 订单状态 */
	private TextView tv_order_state;
	/** 下单时间 */
	private TextView tv_order_create_time;
	/** 确认收货时间 */
	private TextView tv_confirm_receipt_time;
	/** 运费 */
	private TextView tv_freight;
	/** 付款状态 */
	private TextView tv_pay_state;
	/** 付款时间 */
	private TextView tv_pay_time;
	/** 平台支付流水号 */
	private TextView tv_platform_pay_number;
	/** 付款人 */
	private TextView tv_payer;

	/** 信息费订单信息 */
	private View layout_information_fee_info;
	/** 订单号 */
	private TextView tv_info_order_number;
	/** 订单状态 */
	private TextView tv_info_order_state;
	/** 接单时间 */
	private TextView tv_order_receiver_time;
	/** 货主确认时间 */
	private TextView tv_information_confirm_time;
	/** 信息费 */
	private TextView tv_information_fee;
	/** 付款状态 */
	private TextView tv_info_pay_state;
	/** 付款时间 */
	private TextView tv_info_pay_time;
	/** 平台支付流水号 */
	private TextView tv_info_platform_pay_number;
	/** 付款人 */
	private TextView tv_info_payer;

	/** 取消订单 */
	private Button bt_order_cancel;
	/** 去支付 */
	private Button bt_order_pay;

	private PayDialog payDialog;

	/**
	 * Builds the launch intent; the id given here is what onCreate hands to the presenter,
	 * unchanged even if null.
	 */
	public static Intent newIntent(Context context, String orderBeforeId) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra(EXTRA_KEY_ORDER_ID, orderBeforeId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Views are bound before the presenter is built and the load starts, so showOrderDetail
		// never meets an unbound field.
		initView();
		orderBeforeId = getIntent().getStringExtra(EXTRA_KEY_ORDER_ID);
		presenter = new OrderDetailPresenter(this, this, this);
		initData();
	}

	@Override
	protected boolean registerEvent() {
		return true;
	}

	/**
	 * Binds every view once; the top message and both buttons start hidden so nothing actionable
	 * shows before the first detail is drawn.
	 */
	private void initView() {
		TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
		top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
		
		tv_top_message=(TextView)findViewById(R.id.tv_top_message);
		tv_top_message.setVisibility(View.GONE);
		
		tv_origin_city = (TextView) findViewById(R.id.tv_origin_city);
		tv_origin_detail = (TextView) findViewById(R.id.tv_origin_detail);
		tv_dest_city = (TextView) findViewById(R.id.tv_dest_city);
		tv_dest_detail = (TextView) findViewById(R.id.tv_dest_detail);
		tv_destination_info = (TextView) findViewById(R.id.tv_destination_info);
		tv_loading_time = (TextView) findViewById(R.id.tv_loading_time);
		tv_goods_type = (TextView) findViewById(R.id.tv_goods_type);
		tv_weight_volume = (TextView) findViewById(R.id.tv_weight_volume);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_car_need = (TextView) findViewById(R.id.tv_car_need);
		tv_intent_price = (TextView) findViewById(R.id.tv_intent_price);
		tv_driver_car = (TextView) findViewById(R.id.tv_driver_car);
		tv_info_sources = (TextView) findViewById(R.id.tv_info_sources);
		tv_owner_message = (TextView) findViewById(R.id.tv_owner_message);
		tv_card_name = (TextView) findViewById(R.id.tv_card_name);
		iv_logistics_company_icon = (ImageView) findViewById(R.id.iv_logistics_company_icon);
		tv_logistics_company_name = (TextView) findViewById(R.id.tv_logistics_company_name);
		iv_logistics_company_certified = (ImageView) findViewById(R.id.iv_logistics_company_certified);
		tv_call = (TextView) findViewById(R.id.tv_call);

		// The freight block and the information-fee block reuse the same child ids
		// (tv_freight_order_number, tv_order_state, tv_pay_state and others), so each lookup is
		// scoped to its block's root instead of the whole activity.
		layout_order_info = findViewById(R.id.layout_order_info);
		View view = layout_order_info;
		tv_freight_order_number = ViewFindUtils.find(view, R.id.tv_freight_order_number);
		tv_order_state = ViewFindUtils.find(view, R.id.tv_order_state);
		tv_order_create_time = ViewFindUtils.find(view, R.id.tv_order_create_time);
		tv_confirm_receipt_time = ViewFindUtils.find(view, R.id.tv_confirm_receipt_time);
		tv_freight = ViewFindUtils.find(view, R.id.tv_freight);
		tv_pay_state = ViewFindUtils.find(view, R.id.tv_pay_state);
		tv_pay_time = ViewFindUtils.find(view, R.id.tv_pay_time);
		tv_platform_pay_number = ViewFindUtils.find(view, R.id.tv_platform_pay_number);
		tv_payer = ViewFindUtils.find(view, R.id.tv_payer);

		layout_information_fee_info = findViewById(R.id.layout_information_fee_info);
		view = layout_information_fee_info;
		// Same child id as tv_freight_order_number above, but found inside
		// layout_information_fee_info, so it is a different view.
		tv_info_order_number = ViewFindUtils.find(view, R.id.tv_freight_order_number);
		tv_info_order_state = ViewFindUtils.find(view, R.id.tv_order_state);
		tv_order_receiver_time = ViewFindUtils.find(view, R.id.tv_order_receiver_time);
		tv_information_confirm_time = ViewFindUtils.find(view, R.id.tv_information_confirm_time);
		tv_information_fee = ViewFindUtils.find(view, R.id.tv_information_fee);
		tv_info_pay_state = ViewFindUtils.find(view, R.id.tv_pay_state);
		tv_info_pay_time = ViewFindUtils.find(view, R.id.tv_pay_time);
		tv_info_platform_pay_number = ViewFindUtils.find(view, R.id.tv_platform_pay_number);
		tv_info_payer = ViewFindUtils.find(view, R.id.tv_payer);

		bt_order_cancel = (Button) findViewById(R.id.bt_order_cancel);
		// Hidden until showOrderDetail finds order status "1".
		bt_order_cancel.setVisibility(View.GONE);
		bt_order_cancel.setOnClickListener(this);

		bt_order_pay = (Button) findViewById(R.id.bt_order_pay);
		// Hidden until showOrderDetail finds status "2" or "3" with an information-fee pay status
		// of "1".
		bt_order_pay.setVisibility(View.GONE);
		bt_order_pay.setOnClickListener(this);
	}

	/**
	 * Single reload point, used at start, after a successful cancel and after a payment event.
	 */
	private void initData() {
		presenter.getOrderDetail(orderBeforeId);
	}

	@Override
	public void showOrderDetail(OrderDetail entity) {
		// A null entity leaves the screen and mOrderDetail exactly as they were.
		if (entity != null) {
			mOrderDetail = entity;

			tv_origin_city.setText(entity.getS_detail());
			tv_origin_detail.setText(entity.getS_detailed_address());

			tv_dest_city.setText(entity.getE_detail());
			tv_dest_detail.setText(entity.getE_detailed_address());

			String mileage = CommonUiUtil.getDestination(entity.getMileage());
			String sendDate = entity.getSendDate();
			String goodsType = entity.getGoodsTypeStr();
			String weightSize = CommonUiUtil.getGoodsWeightSize(entity.getTotalWeight(), entity.getTotalSize());
			String goods_name = entity.getGoodsName();
			String car_need = CommonUiUtil.getNeedCar(entity);
			String price = CommonUiUtil.getFreight(entity.getFreight());
			String goodsSource = entity.getGoodsSource();
			String remark = entity.getRemark();
			tv_destination_info.setText(mileage);
			tv_loading_time.setText(sendDate);
			tv_goods_type.setText(goodsType);
			tv_weight_volume.setText(weightSize);
			tv_goods_name.setText(goods_name);
			tv_car_need.setText(car_need);
			tv_intent_price.setText(price);

			String driver_car = CommonUiUtil.getDriverCar(entity);
			tv_driver_car.setText(driver_car);

			tv_info_sources.setText(goodsSource);
			tv_owner_message.setText(remark);
			tv_logistics_company_name.setText(entity.getUserName());
			// Icon loading and the certified badge are delegated to CommonUiUtil with the entity's
			// URL and personal certification status.
			CommonUiUtil.setIconImage(this, iv_logistics_company_icon, entity.getIconUrl());
			CommonUiUtil.setAuthIcon(iv_logistics_company_certified, entity.getCerPersonalStatus());
			tv_call.setOnClickListener(this);

			// nstRule chooses the contact card title and the info blocks: "1" means shipper title
			// with only the freight block; "4" shows only the information-fee block; any other
			// value, null included, shows both.
			String nstRule = entity.getNstRule();
			tv_card_name.setText(R.string.logistics_company_info); // 物流公司信息
			// Remembered here so that a status "4" refusal can name the shipper rather than the
			// logistics company.
			boolean isShipper = false;
			if ("1".equals(nstRule)) {
				isShipper = true;
				tv_card_name.setText(R.string.shipper_info);
				layout_order_info.setVisibility(View.VISIBLE); // 运费订单信息
				layout_information_fee_info.setVisibility(View.GONE); // 信息费增值服务
			} else if ("4".equals(nstRule)) {
				layout_order_info.setVisibility(View.GONE);
				layout_information_fee_info.setVisibility(View.VISIBLE);
			} else {
				layout_order_info.setVisibility(View.VISIBLE); // 运费订单信息
				layout_information_fee_info.setVisibility(View.VISIBLE); // 信息费增值服务
			}

			String orderBeforeStatus = entity.getOrderBeforeStatus();
			// The freight block is then forced off unless the order status is "2" or "3"; e.g.
			// nstRule "1" with status "1" leaves both blocks hidden, and nstRule "4" with status
			// "2" shows only the fee block.
			if (!"2".equals(orderBeforeStatus) && !"3".equals(orderBeforeStatus)) {
				layout_order_info.setVisibility(View.GONE);
			}

			// The visibility set just above decides, also while the screen is stopped or not yet
			// attached. Fields in a hidden block keep their old text.
			if (layout_order_info.getVisibility() == View.VISIBLE) {
				tv_freight_order_number.setText(entity.getOrderInfoNo());
				tv_order_state.setText(entity.getOrderInfoStatusStr());
				tv_order_create_time.setText(DateUtil.getyMdHmsDate(entity.getConfirmOrderInfoTime()));
				tv_confirm_receipt_time.setText(DateUtil.getyMdHmsDate(entity.getConfirmGoodsInfoTime()));

				String orderInfoPayMoney = CommonUiUtil.getOrderFreight(entity.getOrderInfoPayMoney());
				tv_freight.setText(orderInfoPayMoney);
				tv_pay_state.setText(entity.getOrderInfoPayStatusStr());
				tv_pay_time.setText(DateUtil.getyMdHmsDate(entity.getOrderInfoPayTime()));
				tv_platform_pay_number.setText(entity.getOrderInfoPlatformPayWater());
				tv_payer.setText(entity.getOrderInfoPayName());
			}

			if (layout_information_fee_info.getVisibility() == View.VISIBLE) {
				tv_info_order_number.setText(entity.getOrderAgentNo());
				tv_info_order_state.setText(entity.getOrderAgentStatusStr());
				tv_order_receiver_time.setText(DateUtil.getyMdHmsDate(entity.getAgentConfirmTime()));
				tv_information_confirm_time.setText(DateUtil.getyMdHmsDate(entity.getAgentLogisticTime()));

				String orderAgentPayMoney = CommonUiUtil.getInfoFreight(entity.getOrderAgentPayMoney());
				tv_information_fee.setText(orderAgentPayMoney);
				tv_info_pay_state.setText(entity.getOrderAgentPayStatusStr());
				tv_info_pay_time.setText(DateUtil.getyMdHmsDate(entity.getOrderAgentPayTime()));
				tv_info_platform_pay_number.setText(entity.getOrderAgentPlatformPayWater());
				tv_info_payer.setText(entity.getOrderAgentPayName());
			}

			// Both buttons are reset on every draw so a reload after cancel or payment cannot
			// leave a stale button showing.
			bt_order_cancel.setVisibility(View.GONE);
			bt_order_pay.setVisibility(View.GONE);

			// The message is shown for every status; any value outside the ones tested below, null
			// included, falls through to the timeout text.
			tv_top_message.setVisibility(View.VISIBLE);
			// 1待货主确认 ；2货主确认；3货主支付；4货主拒绝；6 取消订单
			if ("1".equals(orderBeforeStatus)) {
				tv_top_message.setText("你已经接单，等待货主确认");
				bt_order_cancel.setVisibility(View.VISIBLE); // 取消订单
			} else if ("2".equals(orderBeforeStatus)) {
				tv_top_message.setText("已成功接单");
				if ("1".equals(entity.getOrderAgentPayStatus())) {
					bt_order_pay.setVisibility(View.VISIBLE); // 去支付
				}
			} else if ("3".equals(orderBeforeStatus)) {
				tv_top_message.setText("已成功接单");
				if ("1".equals(entity.getOrderAgentPayStatus())) {
					bt_order_pay.setVisibility(View.VISIBLE); // 去支付
				}
			} else if ("4".equals(orderBeforeStatus)) {
				if (isShipper) {
					tv_top_message.setText("货主拒绝你接单");
				} else {
					tv_top_message.setText("物流公司拒绝你接单");
				}
				
			} else if ("6".equals(orderBeforeStatus)) {
				tv_top_message.setText("车主取消了接单");
			} else {
				tv_top_message.setText("接单超时");
			}

		}
	}

	/**
	 * Required by the view interface; creating an order does not change this screen.
	 */
	@Override
	public void showCreateOrderSuccess(OrderDetail orderDetail) {
		// 订单创建成功
	}

	/**
	 * Hides the cancel button at once, then reloads so the buttons and message are redrawn from
	 * the new status.
	 */
	@Override
	public void onOrderCancelSuccess() {
		ToastUtils.showCustomToast(this, "取消订单成功");
		bt_order_cancel.setVisibility(View.GONE);
		initData();
	}

	/**
	 * Gives the presenter the support fragment manager through which it can show dialog fragments.
	 */
	@Override
	public FragmentManager getDialogFragmentManager() {
		return getSupportFragmentManager();
	}

	/**
	 * Call and cancel act only once a detail has been loaded; the pay button only becomes visible
	 * inside showOrderDetail, after mOrderDetail is set.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_call && mOrderDetail != null) {
			// 电话
			PhoneUtil.callOrderDetail(this, mOrderDetail);
		} else if (v.getId() == R.id.bt_order_cancel && mOrderDetail != null) {
			// 取消订单
			presenter.orderCancel(mOrderDetail);
		} else if (v.getId() == R.id.bt_order_pay) {
			// 去支付
			presenter.showPayDialog(mOrderDetail);
		}
	}

	/**
	 * Delivered on the main thread because the reload it starts ends up updating views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderPayedEvent(OrderPayedEvent event) {
		initData();
	}

}
