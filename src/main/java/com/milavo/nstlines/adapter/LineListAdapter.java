/*
 * Binds saved routes to item_line rows. Each row shows the route's start and end details joined by
 * an arrow, and clicks on its delete button go to the listener given at construction, along with
 * that row's Line.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milavo.nstlines.Entity.Line;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;

import java.util.List;

/**
 * 常用线路列表适配器: start to end, with a delete button.
 */
public class LineListAdapter extends SimpleBaseAdapter<Line> {
    /**
     * Reuses the swipe-click callback interface declared in CarListAdapter. It receives the tapped
     * button and the row's Line.
     */
    private final CarListAdapter.onClickSwipeListener<Line> listener;

    public LineListAdapter(Context context, List<Line> data, CarListAdapter.onClickSwipeListener<Line> listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_line;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final Line entity = getItem(position);
        ((TextView) holder.getView(R.id.tv_line)).setText(entity.getS_detail() + " → " + entity.getE_detail());
        // A new listener is set on every bind. A recycled row's delete button therefore reports
        // the Line it shows now, not the one it held before.
        holder.getView(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSwipe(v, entity);
            }
        });
        return convertView;
    }
}
