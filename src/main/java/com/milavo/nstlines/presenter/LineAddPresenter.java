/*
 * Collects an origin and a destination, each a province, city and county. For each it keeps the
 * area IDs and a readable name of the form "province/city/county". Submitting is enabled once both
 * provinces are set, and addLine sends everything as a LineAddParam through LineUsualBiz. Both
 * setOrigin and setDestination should be called before addLine, because addLine reads the city IDs
 * of both.
 */
package com.milavo.nstlines.presenter;

import android.text.TextUtils;

import com.milavo.nstlines.Bean.LineAddParam;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.LineUsualBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.ILineAddView;

public class LineAddPresenter {

    /**
     * Separates the area names in the text built by getAddressDetail.
     */
    private static final String SEPARATE = "/";
    private final ILineAddView iView;
    private final LineUsualBiz lineBiz;
    private String sProvinceId;
    private String sCityId;
    private String sAreaId;
    private String sDetail;
    private String eProvinceId;
    private String eCityId;
    private String eAreaId;
    private String eDetail;

    public LineAddPresenter(ILineAddView iLineAddView) {
        iView = iLineAddView;
        lineBiz = new LineUsualBiz();
    }

    /**
     * 只有始发地和目的地都不为空的时候允许用户点击提交
     */
    private void checkCanSubmit() {
        // Only the two province IDs are checked, so a missing city or county does not block
        // submitting.
        boolean canSubmit = !TextUtils.isEmpty(sProvinceId) && !TextUtils.isEmpty(eProvinceId);
        iView.setCanSubmit(canSubmit);
    }

    public void addLine(){
        LineAddParam bean = new LineAddParam();
        bean.setS_provinceId(sProvinceId);
        bean.setS_cityId(sCityId);
        bean.setS_areaId(sAreaId);
        bean.setS_detail(sDetail);
        bean.setE_provinceId(eProvinceId);
        bean.setE_cityId(eCityId);
        bean.setE_areaId(eAreaId);
        bean.setE_detail(eDetail);
        // When the origin and destination city IDs are equal, lineType becomes "2"; for example
        // both "3201" gives "2". Otherwise lineType is left unset. sCityId must be non-null here.
        if (sCityId.equals(eCityId)){
            bean.setLineType("2");
        }
        BaseResultCallback<StringDTO> callback = new BaseResultCallback<StringDTO>(iView.getContext()) {
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                iView.onAddLineSuccess();
            }

        };
        // While the request runs, the callback's progress dialog is set so it can't be cancelled,
        // not even by touching outside it.
        callback.setProgressDialogCancelable(false);
        callback.setmIsCanceledOnTouchOutside(false);
        lineBiz.addLine(callback, bean);
    }

    /**
     * province, city and county are all used here, so none may be null, even though
     * getAddressDetail would accept nulls.
     */
    public void setOrigin(City province, City city, City county) {
        this.sProvinceId = province.getAreaID();
        this.sCityId = city.getAreaID();
        this.sAreaId = county.getAreaID();
        this.sDetail = getAddressDetail(province, city, county);
        checkCanSubmit();
    }

    /**
     * 获取地址详细
     */
    private String getAddressDetail(City province, City city, City county) {
        // Names A, B and C give "A/B/C". A null county leaves a trailing separator, "A/B/", and a
        // null province gives "B/C".
        StringBuilder sb = new StringBuilder();
        if (province!=null){
            sb.append(province.getArea()).append(SEPARATE);
        }
        if (city!=null){
            sb.append(city.getArea()).append(SEPARATE);
        }
        if (county!=null){
            sb.append(county.getArea());
        }
        return sb.toString();
    }

    /**
     * The destination counterpart of setOrigin. It fills the e* fields and checks again whether
     * submitting is allowed.
     */
    public void setDestination(City province, City city, City county) {
        this.eProvinceId = province.getAreaID();
        this.eCityId = city.getAreaID();
        this.eAreaId = county.getAreaID();
        this.eDetail = getAddressDetail(province, city, county);
        checkCanSubmit();
    }
}
