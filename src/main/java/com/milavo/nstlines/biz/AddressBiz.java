/*
 * Forwards province and child-area lookups to Request, passing the caller's callback through
 * unchanged; area_parent_id picks whose children are fetched.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.util.OkHttpClientManager;

public class AddressBiz {

    public void getProvince(OkHttpClientManager.ResultCallback callback) {
        Request.getProvince(callback);
    }

    public void getAreaChild(OkHttpClientManager.ResultCallback callback,String area_parent_id) {
        Request.getAreaChild(callback,area_parent_id);
    }

}
