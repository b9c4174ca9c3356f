/*
 * Lists the user's cars on top of ListLoadFragment, which loads through the CarManagerPresenter
 * returned by getLoadPresenter. Deleting goes through a confirmation dialog to
 * presenter.deleteCar. The list reloads through initData whenever a CarAddEvent or CarDeleteEvent
 * arrives on the EventBus, which the fragment joins in onCreate and leaves in onDestroy.
 */
package com.milavo.nstlines.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.milavo.nstlines.Bean.event.CarAddEvent;
import com.milavo.nstlines.Bean.event.CarDeleteEvent;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.adapter.CarListAdapter;
import com.milavo.nstlines.base.SimpleBaseAdapter;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.presenter.CarManagerPresenter;
import com.milavo.nstlines.presenter.LoadPresenter;
import com.milavo.nstlines.ui.CarDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 我的车辆列表: a row opens the car detail, its swipe area deletes the car after a confirmation.
 */
public class CarListFragment extends ListLoadFragment<Car> {
    /**
     * Assigned in getLoadPresenter; the delete dialog depends on that having run.
     */
    private CarManagerPresenter presenter;

    public static CarListFragment newInstance() {
        return new CarListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so reload events arrive for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected SimpleBaseAdapter<Car> getAdapter(List<Car> data) {
        return new CarListAdapter(getActivity(), data, new CarListAdapter.onClickSwipeListener<Car>() {
            @Override
            public void onClickSwipe(View v, final Car entity) {
                final AlertDialogFragment dialogFragment = new AlertDialogFragment();
                dialogFragment.setText("确定删除该车辆吗？");
                dialogFragment.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the right button is wired: it closes the dialog, then asks the
                        // presenter to delete.
                        dialogFragment.dismiss();
                        presenter.deleteCar(entity);
                    }
                });
                dialogFragment.show(getChildFragmentManager());
            }
        });
    }

    @Override
    protected LoadPresenter getLoadPresenter() {
        presenter = new CarManagerPresenter(getActivity(), this);
        return presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through the AdapterView accounts for any list header offset in
        // position.
        Car car = (Car) parent.getItemAtPosition(position);
        startActivity(CarDetailActivity.newIntent(getActivity(), car.getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarAddEvent(CarAddEvent event) {
        // Both events reload the whole list rather than patching single rows.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarDeleteEvent(CarDeleteEvent event) {
        initData();
    }
}
