/*
 * Saves the chosen service type through UserBiz.updateServiceType and, on success, reports the
 * same type string back to the view.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.UpdateServiceTypeParam;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.UserBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IBusinessTypeView;

/**
 * 设置业务类型
 * 
 */
public class BusinessTypePresenter {

    private final Context context;
    private final UserBiz userbiz;
    private final IBusinessTypeView iView;

    public BusinessTypePresenter(Context context, IBusinessTypeView iView) {
        this.context = context;
        this.iView = iView;
        userbiz = new UserBiz();
    }

    /**
     * type is final so the anonymous callback can capture it. The view receives the type that was
     * sent, not a value read from the server's response.
     */
    public void setBusinessType(final String type) {
        UpdateServiceTypeParam param = new UpdateServiceTypeParam();
        param.setServiceType(type);
        userbiz.updateServiceType(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                iView.onSetBusinessTypeSuccess(type);
            }
        }, param);
    }

}
