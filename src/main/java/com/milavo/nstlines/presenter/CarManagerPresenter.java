/*
 * Supplies paged vehicle lists and deletes vehicles. listLoad overrides the LoadPresenter hook and
 * only forwards the page number, listener and context to CarManagerBiz.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.event.CarDeleteEvent;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.CarManagerBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IListLoadView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 车辆管理业务逻辑
 */
public class CarManagerPresenter extends LoadPresenter {

    private final CarManagerBiz carBiz;

    public CarManagerPresenter(Context context, IListLoadView iListLoadView) {
        super(context, iListLoadView);
        this.carBiz = new CarManagerBiz();
    }

    @Override
    protected void listLoad(String pageNum, OnListLoadListener onListLoadListener, Context context) {
        this.carBiz.getList(pageNum, onListLoadListener, context);
    }

    /**
     * On success nothing is removed here. Instead a CarDeleteEvent carrying the same Car object is
     * posted on the default EventBus for subscribers to act on. The context passed to the callback
     * is the one inherited from LoadPresenter.
     */
    public void deleteCar(final Car car) {
        String carId = car.getId();
        carBiz.deleteCar(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                postCarDeleteEvent(car);
            }
        }, carId);
    }

    private void postCarDeleteEvent(Car car) {
        CarDeleteEvent event = new CarDeleteEvent(car);
        EventBus.getDefault().post(event);
    }
}
