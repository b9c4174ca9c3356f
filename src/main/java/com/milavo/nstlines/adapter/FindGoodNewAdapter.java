/*
 * Shows each FindGoodEntity as one line holding its goods type string.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milavo.nstlines.Entity.FindGoodEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;

import java.util.List;

public class FindGoodNewAdapter extends SimpleBaseAdapter<FindGoodEntity> {
    /**
     * Holds the same context that is passed to the superclass; getItemView does not use it.
     */
    private Context mContext;

    public FindGoodNewAdapter(Context context, List<FindGoodEntity> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_find_good_new;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Looks the view up on convertView directly instead of through the holder, so findViewById
        // runs on every bind.
        TextView item_find_car_name_tv = (TextView) convertView.findViewById(R.id.tv_name);
        FindGoodEntity entity = data.get(position);
        item_find_car_name_tv.setText(entity.getGoodsTypeString());
        return convertView;
    }
}
