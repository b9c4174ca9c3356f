/*
 * Supplies the chosen type and form fields such as city, codes, names and address, plus a Context.
 */
package com.milavo.nstlines.view;

import android.content.Context;

/**
 * 选择类型界面
 */
public interface ISetTypeView {
    //获取认证信息

    String getChooseType();

    String getNormalCity();

    String getRecommondCode();

    String getCompanyAddress();

    String getContact();

    String getPersonName();

    String getCompanyName();

    String getCityId();

    Context getContext();
}
