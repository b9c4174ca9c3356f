/*
 * Collects a start point and an end point, each as province, city and area ids plus detail text,
 * with the creator id and the line type for adding a line.
 */
package com.milavo.nstlines.Bean;

import com.milavo.nstlines.util.AccountHelperUtils;

public class LineAddParam extends BasePostParam{
    /**
     * Read from AccountHelperUtils when the object is built, so it holds whichever user was
     * current then. setCreateUserId replaces it.
     */
    private String  createUserId = AccountHelperUtils.getUserId();
    /**
     * 1: 线路 2: 同城
     */
    private String lineType  = LINE;
    private String s_provinceId,s_cityId,s_areaId,s_detail;
    private String e_provinceId,e_cityId,e_areaId,e_detail;


    /**
     * 线到线
     */
    public static final String LINE = "1";

    /**
     * 同城
     */
    public static final String SAME_CITY = "2";


	public void setS_provinceId(String s_provinceId) {
		this.s_provinceId = s_provinceId;
	}

	public void setS_cityId(String s_cityId) {
		this.s_cityId = s_cityId;
	}


	public void setS_areaId(String s_areaId) {
		this.s_areaId = s_areaId;
	}


	public void setS_detail(String s_detail) {
		this.s_detail = s_detail;
	}


	public void setE_provinceId(String e_provinceId) {
		this.e_provinceId = e_provinceId;
	}


	public void setE_cityId(String e_cityId) {
		this.e_cityId = e_cityId;
	}


	public void setE_areaId(String e_areaId) {
		this.e_areaId = e_areaId;
	}


	public void setE_detail(String e_detail) {
		this.e_detail = e_detail;
	}


	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}


	public void setLineType(String lineType) {
		this.lineType = lineType;
	}

    
}
