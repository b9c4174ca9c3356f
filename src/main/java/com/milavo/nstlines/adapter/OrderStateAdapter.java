/*
 * Fills order rows with addresses, shipper name, loading date, goods summary and freight. It then
 * shows or hides the cancel and pay buttons from the order's status, and sends the clicks of all
 * three buttons to one OnOrderOptionListener. The tab state given at construction only matters for
 * orders whose own before-status is null.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;
import com.milavo.nstlines.util.CommonUiUtil;

import java.util.List;

/**
 * Order rows. The order status (the tab's state when the order has none) decides the buttons:
 * 1 待货主确认 can be cancelled, 2/3 with an unpaid information fee can be paid; call is always shown.
 */
public class OrderStateAdapter extends SimpleBaseAdapter<OrderDetail> {

    /**
     * Status string of the tab this adapter serves. It is read only when an order's own
     * before-status is null.
     */
    private final String state;
    private final OnOrderOptionListener listener;

    public OrderStateAdapter(Context context, List<OrderDetail> data, String state, OnOrderOptionListener listener) {
        super(context, data);
        this.state = state;
        this.listener = listener;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_order_state;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final OrderDetail item = data.get(position);
        ((TextView) holder.getView(R.id.tv_start_address)).setText(item.getS_detail());
        ((TextView) holder.getView(R.id.tv_end_address)).setText(item.getE_detail());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getUserName());
        ((TextView) holder.getView(R.id.tv_loading_time)).setText(item.getSendDate());
        ((TextView) holder.getView(R.id.tv_info)).setText(CommonUiUtil.getGoodsInfo(item));
        ((TextView) holder.getView(R.id.tv_freight)).setText(CommonUiUtil.getOrderFreight(item.getOrderInfoPayMoney()));

        // The order's own status wins, and only null falls back to the tab state. An empty string
        // is kept as it is, so it hides both the cancel and the pay button.
        String status = item.getOrderBeforeStatus() != null ? item.getOrderBeforeStatus() : state;
        // Example: status "3" with agent pay status "1" shows pay. Status "3" with "2" or null
        // hides it, and so does status "1" whatever its pay status.
        boolean canPay = ("2".equals(status) || "3".equals(status)) && "1".equals(item.getOrderAgentPayStatus());
        View bt_cancel = holder.getView(R.id.bt_order_cancel);
        View bt_pay = holder.getView(R.id.bt_order_pay);
        // Visibility is set both ways on every bind because rows are recycled. Setting only
        // VISIBLE would leave a reused row showing buttons from its earlier order.
        bt_cancel.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        bt_pay.setVisibility(canPay ? View.VISIBLE : View.GONE);
        // One listener serves all three buttons and tells them apart by view id. Any id other than
        // cancel or pay, which here means the call button, is treated as a call.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bt_order_cancel) {
                    listener.onClickOrderCancel(item);
                } else if (v.getId() == R.id.bt_order_pay) {
                    listener.onClickOrderPay(item);
                } else {
                    listener.onClickOrderCall(item);
                }
            }
        };
        bt_cancel.setOnClickListener(onClick);
        bt_pay.setOnClickListener(onClick);
        holder.getView(R.id.bt_order_call).setOnClickListener(onClick);
        return convertView;
    }

    /**
     * Callbacks for the cancel, call and pay buttons of an order row.
     */
    public interface OnOrderOptionListener {
        void onClickOrderCancel(OrderDetail item);

        void onClickOrderCall(OrderDetail item);

        void onClickOrderPay(OrderDetail item);
    }
}
