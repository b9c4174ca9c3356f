/*
 * Loads one vehicle's details by id through CarManagerBiz and passes the result to the view. Only
 * success is overridden, so errors fall to BaseResultCallback's default handling and the view gets
 * no call for them.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Entity.CarDetailEntity;
import com.milavo.nstlines.biz.CarManagerBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.ICarDetailView;

/**
 * Description : 车辆详情页业务逻辑
 */
public class CarDetailPresenter {

    private final Context context;
    private final CarManagerBiz carManagerBiz;
    private final ICarDetailView iCarDetailView;

    public CarDetailPresenter(Context context, ICarDetailView iCarDetailView) {
        this.context = context;
        this.iCarDetailView = iCarDetailView;
        carManagerBiz = new CarManagerBiz();
    }

    public void getCarDetail(String carId) {
        carManagerBiz.getCarDetail(new BaseResultCallback<CarDetailEntity>(context) {
            @Override
            public void onSuccessMet(CarDetailEntity car) {
                iCarDetailView.showCarDetail(car);
            }
        }, carId);
    }
}
