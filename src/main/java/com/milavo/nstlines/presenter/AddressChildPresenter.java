/*
 * Loads the child areas of a given area through AddressBiz and hands them to the view as City
 * objects. getAreaChild passes the area id to the biz along with a list callback built on the
 * presenter's context. On success each CityListEntity is copied field by field into a new City,
 * and the whole list is shown in one call.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.Entity.CityListEntity;
import com.milavo.nstlines.biz.AddressBiz;
import com.milavo.nstlines.http.callback.BaseListResultCallback;
import com.milavo.nstlines.view.IAddressChildView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二、三级地址Presenter
 * 
 */
public class AddressChildPresenter {

    private final Context context;
    private final IAddressChildView iAddressChildView;
    private final AddressBiz biz;

    public AddressChildPresenter(Context context, IAddressChildView iAddressChildView) {
        this.context = context;
        this.iAddressChildView = iAddressChildView;
        biz = new AddressBiz();
    }

    public void getAreaChild(String areaId) {
        biz.getAreaChild(new BaseListResultCallback<CityListEntity>(context) {
            @Override
            public void onSuccessMet(List<CityListEntity> list) {
                // A null list skips the view update entirely, while an empty list still reaches
                // showAddress as an empty list.
                if (list != null) {
                    List<City> entities = new ArrayList<>();
                    for (CityListEntity cityList : list) {
                        City city = new City();
                        city.setAreaID(cityList.getAreaID());
                        city.setArea(cityList.getArea());
                        city.setAreaType(cityList.getAreaType());
                        city.setFather(cityList.getFather());
                        entities.add(city);
                    }
                    iAddressChildView.showAddress(entities);
                }
            }
        }, areaId);
    }
}
