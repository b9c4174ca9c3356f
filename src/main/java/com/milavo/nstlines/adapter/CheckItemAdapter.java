/*
 * Lists items of any type as single text lines in the check-dialog layout, taking the label from
 * each item's toString. A null element would throw when its row is bound.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;

import java.util.List;

public class CheckItemAdapter<T> extends SimpleBaseAdapter<T> {
    public CheckItemAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_dialog_check;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        T item = data.get(position);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        tv_content.setText(item.toString());
        return convertView;
    }
}
