package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.presenter.OnListLoadListener;

public class GoodsBiz{


    public void getList(String currentPage, final OnListLoadListener listener, Context context) {
    }


}
