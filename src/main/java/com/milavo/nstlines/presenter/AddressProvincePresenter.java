/*
 * Fetches the top-level address data through AddressBiz and passes the resulting ProvinceEntity
 * straight to the view, with no conversion or null check. Each getProvince call starts a new
 * request whose callback is tied to the presenter's context.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Entity.ProvinceEntity;
import com.milavo.nstlines.biz.AddressBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IAddressProvinceView;

/**
 * 一级地址Presenter
 * 
 */
public class AddressProvincePresenter {

    private final Context context;
    private final IAddressProvinceView iAddressProvinceView;
    private final AddressBiz biz;

    public AddressProvincePresenter(Context context, IAddressProvinceView iAddressProvinceView) {
        this.context = context;
        this.iAddressProvinceView = iAddressProvinceView;
        biz = new AddressBiz();
    }

    public void getProvince() {
        biz.getProvince(new BaseResultCallback<ProvinceEntity>(context) {
            @Override
            public void onSuccessMet(ProvinceEntity entities) {
                iAddressProvinceView.showAddress(entities);
            }
        });
    }
}
