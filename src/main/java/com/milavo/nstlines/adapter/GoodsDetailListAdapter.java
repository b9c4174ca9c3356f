/*
 * Shows each Item as one label row, with getKey filling tv_key and getValue filling tv_value, both
 * read through the row's ViewHolder. Rows follow the order of the data list, and nothing is
 * filtered or formatted.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milavo.nstlines.Bean.Item;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;

import java.util.List;

public class GoodsDetailListAdapter extends SimpleBaseAdapter<Item> {
    public GoodsDetailListAdapter(Context context, List<Item> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_goods_detail_label;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        Item item = data.get(position);
        TextView tv_key = (TextView) holder.getView(R.id.tv_key);
        TextView tv_value = (TextView) holder.getView(R.id.tv_value);
        tv_key.setText(item.getKey());
        tv_value.setText(item.getValue());
        return convertView;
    }
}
