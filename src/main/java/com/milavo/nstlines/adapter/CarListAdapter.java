/*
 * Binds each Car to a row showing number, type, length and load, and wraps the row in a
 * SwipeLayout whose left-edge bottom view reports that car to an optional listener when tapped.
 * getItemView fills the views through the holder, then calls setSwipeLayout for every row, so the
 * swipe settings and the click handler are reapplied on each bind.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;
import com.milavo.nstlines.util.UIUtils;

import java.util.List;

/*
 * <p>Title: 我的车辆列表适配器</p>
 * <p>Description: 我的车辆列表适配器</p>
 */
public class CarListAdapter extends SimpleBaseAdapter<Car> {
	private onClickSwipeListener<Car> listener;

	public CarListAdapter(Context context, List<Car> data) {
		super(context, data);
	}

	/**
	 * Only this constructor sets listener; with the other one, taps on the swipe view do nothing.
	 */
	public CarListAdapter(Context context, List<Car> data,onClickSwipeListener<Car> listener) {
		super(context, data);
		this.listener=listener;
	}

	@Override
	public int getItemResource() {
		return R.layout.item_car_swipe;
	}

	@Override
	public View getItemView(int position, final View convertView,ViewHolder holder) {
		final Car entity = getItem(position);
		TextView tv_car_number = (TextView) holder.getView(R.id.tv_car_number);
		TextView tv_car_type = (TextView) holder.getView(R.id.tv_car_type);
		TextView tv_car_length = (TextView) holder.getView(R.id.tv_car_length);
		TextView tv_car_capacity = (TextView) holder.getView(R.id.tv_car_capacity);
		tv_car_number.setText(entity.getCarNumber());
		tv_car_type.setText(entity.getCarTypeStr());
		String carLength = UIUtils.getString(R.string.f_car_length_with_name, entity.getCarLength());
		// A length of "-2" replaces the formatted text with the plain "other" string, while a
		// value such as "9.6" goes into the f_car_length_with_name format.
		if("-2".equals(entity.getCarLength())){
			carLength=UIUtils.getString(R.string.other);
		}
		tv_car_length.setText(carLength);
		String capacity = UIUtils.getString(R.string.f_car_capacity_with_name, entity.getLoad());
		tv_car_capacity.setText(capacity);
		setSwipeLayout((SwipeLayout)holder.getView(R.id.swipe_layout),holder.getView(R.id.bottom_wrapper),entity);
		return convertView;
	}

	private void setSwipeLayout(SwipeLayout swipeLayout,View child, final Car entity) {
		swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
		swipeLayout.addDrag(SwipeLayout.DragEdge.Left,child);
		// The click listener is replaced on each bind and captures this row's car, so a recycled
		// view reports the car it currently shows.
		child.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onClickSwipe(v,entity);
				}
			}
		});
	}
	public interface onClickSwipeListener<E>{
		public void onClickSwipe(View v,E entity);
	}

}
