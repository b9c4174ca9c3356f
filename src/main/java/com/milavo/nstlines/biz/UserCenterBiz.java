/*
 * Member statistics and profile lookup, each a single pass-through to Request using the caller's
 * callback and param bean.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Bean.MemberIdParam;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.util.OkHttpClientManager;

public class UserCenterBiz {

    public void memberCount(OkHttpClientManager.ResultCallback callback, MemberIdParam bean) {
        Request.memberCount(callback, bean);
    }

    public void getUserInfo(OkHttpClientManager.ResultCallback callback, BasePostParam bean) {
        Request.userGetInfo(callback,bean);
    }
}
