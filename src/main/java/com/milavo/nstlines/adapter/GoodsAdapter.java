/*
 * Renders each OrderDetail as a goods card: time, user name, avatar, an auth icon set from
 * getCerPersonalStatus, both addresses, distance, loading time and a summary built by
 * CommonUiUtil, plus call and get buttons. Button taps pass the row's item to an optional
 * OnGoodsOptionListener. All views are found with findViewById on convertView on each bind.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;
import com.milavo.nstlines.util.CommonUiUtil;

import java.util.List;

/**
 * <p>Title: 我的货源列表适配器</p>
 * <p>Description: 我的货源列表适配器</p>
 */

public class GoodsAdapter extends SimpleBaseAdapter<OrderDetail> {
    private OnGoodsOptionListener listener;

    public GoodsAdapter(Context context, List<OrderDetail> data) {
        super(context, data);
    }

    /**
     * Only this constructor sets listener; with the other one, both buttons do nothing.
     */
    public GoodsAdapter(Context context, List<OrderDetail> data, OnGoodsOptionListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_goods;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView iv_auth = (ImageView) convertView.findViewById(R.id.iv_auth);
        TextView tv_start_address = (TextView) convertView.findViewById(R.id.tv_start_address);
        TextView tv_end_address = (TextView) convertView.findViewById(R.id.tv_end_address);
        TextView tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
        TextView tv_loading_time = (TextView) convertView.findViewById(R.id.tv_loading_time);
        TextView tv_info = (TextView) convertView.findViewById(R.id.tv_info);
        FrameLayout layout_order_call = (FrameLayout) convertView.findViewById(R.id.layout_order_call);
        FrameLayout layout_order_get = (FrameLayout) convertView.findViewById(R.id.layout_order_get);
        // Declared final so that the two click handlers below capture this row's item; the
        // handlers are reset on each bind, so a recycled card never reports its previous row.
        final OrderDetail item = data.get(position);
        tv_time.setText(item.getTimeStr());
        tv_name.setText(item.getUserName());
        CommonUiUtil.setIconImage(context, iv_icon, item.getIconUrl());
        CommonUiUtil.setAuthIcon(iv_auth, item.getCerPersonalStatus());
        tv_start_address.setText(item.getS_detail());
        tv_end_address.setText(item.getE_detail());
        // Mileage and the goods summary are formatted by CommonUiUtil rather than shown as raw
        // field values.
        String mileage = CommonUiUtil.getMileage(item.getMileage());
        tv_distance.setText(mileage);
        tv_loading_time.setText(item.getSendDate());
        String goodsInfo = CommonUiUtil.getGoodsInfo(item);
        tv_info.setText(goodsInfo);
        layout_order_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickGoodsCall(item);
                }
            }
        });
        layout_order_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickGoodsGet(item);
                }
            }
        });

        return convertView;
    }

    /**
     * Two callbacks, one for each button, and each receives the bound OrderDetail.
     */
    public interface OnGoodsOptionListener {
        public void onClickGoodsCall(OrderDetail item);

        public void onClickGoodsGet(OrderDetail item);
    }

}
