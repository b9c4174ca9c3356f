/*
 * Bank card calls that each forward straight to Request, passing the caller's callback and the
 * bean or card number unchanged.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.Bean.BankCardAddParam;
import com.milavo.nstlines.Bean.PostParam;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.http.util.OkHttpClientManager;

public class BankCardBiz {


    /**
     * Add and update share BankCardAddParam, so only the method called decides which endpoint
     * runs.
     */
    public void bankCardAdd(BaseResultCallback callback, BankCardAddParam bean) {
        Request.bankCardAdd(callback, bean);
    }

    public void bankCardUpdate(BaseResultCallback callback, BankCardAddParam bean) {
        Request.bankCardUpdate(callback, bean);
    }

    public void bankCardGet(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.bankCardGet(callback,bean);
    }

    /**
     * Takes the raw card number instead of a param bean.
     */
    public void bankCardType(BaseResultCallback callback, String bankcardno) {
        Request.bankCardType(callback,bankcardno);
    }
}
