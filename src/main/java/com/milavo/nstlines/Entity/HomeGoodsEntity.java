/*
 * Holds one record of goods and route data as a plain mutable bean: each private String field is
 * read and written only through its matching getter and setter, with no validation, conversion or
 * derived values. Unlike the other entities here it does not extend BaseEntity, so it has no
 * getObjectImpClass.
 */
package com.milavo.nstlines.Entity;

/**
 * Marked deprecated, so any code that still uses this type gets a compiler deprecation warning;
 * the class itself behaves no differently.
 */
@Deprecated
public class HomeGoodsEntity {
	/**
	 * Every field is a String and stays null until its setter runs, so a getter called on a fresh
	 * record returns null.
	 */
	private String carLength;
	private String carType;
	private String carTypeStr;
	private String cerCompany;
	private String cerCompanyStatus;
	private String cerPersonal;
	private String createTime;
	/**
	 * The e_ and s_ groups each hold the same four parts (areaId, cityId, detail, provinceId) as
	 * independent fields; nothing here checks that the ids in a group agree with each other or
	 * with its detail text.
	 */
	private String e_areaId;
	private String e_cityId;
	private String e_detail;
	private String e_provinceId;
	private String goodsName;
	private String goodsType;
	private String goodsTypeStr;
	private String id;
	private String memberId;
	/**
	 * mileage, totalSize and totalWeight are kept as text, not numbers, so a caller that sorts,
	 * sums or compares them must parse them itself and handle values that fail to parse.
	 */
	private String mileage;
	private String mobile;
	private String s_areaId;
	private String s_cityId;
	private String s_detail;
	private String s_provinceId;
	/**
	 * sendDate, createTime and timeStr are also raw text; no format is enforced and the class
	 * never compares or orders them.
	 */
	private String sendDate;
	private String sendGoodsType;
	private String sendGoodsTypeStr;
	private String sourceType;
	private String timeStr;
	private String totalSize;
	private String totalWeight;
	private String userName;

	public String getCarLength() {
		return carLength;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarTypeStr() {
		return carTypeStr;
	}

	public void setCarTypeStr(String carTypeStr) {
		this.carTypeStr = carTypeStr;
	}

	public String getCerCompany() {
		return cerCompany;
	}

	public void setCerCompany(String cerCompany) {
		this.cerCompany = cerCompany;
	}

	public String getCerCompanyStatus() {
		return cerCompanyStatus;
	}

	public void setCerCompanyStatus(String cerCompanyStatus) {
		this.cerCompanyStatus = cerCompanyStatus;
	}

	public String getCerPersonal() {
		return cerPersonal;
	}

	public void setCerPersonal(String cerPersonal) {
		this.cerPersonal = cerPersonal;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Accessor names keep the underscore exactly as in the field, as in getE_areaId and
	 * setE_areaId, so anything that matches properties by accessor name must use these forms.
	 */
	public String getE_areaId() {
		return e_areaId;
	}

	public void setE_areaId(String e_areaId) {
		this.e_areaId = e_areaId;
	}

	public String getE_cityId() {
		return e_cityId;
	}

	public void setE_cityId(String e_cityId) {
		this.e_cityId = e_cityId;
	}

	public String getE_detail() {
		return e_detail;
	}

	public void setE_detail(String e_detail) {
		this.e_detail = e_detail;
	}

	public String getE_provinceId() {
		return e_provinceId;
	}

	public void setE_provinceId(String e_provinceId) {
		this.e_provinceId = e_provinceId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsTypeStr() {
		return goodsTypeStr;
	}

	public void setGoodsTypeStr(String goodsTypeStr) {
		this.goodsTypeStr = goodsTypeStr;
	}

	public String getId() {
		return id;
	}

	/**
	 * Setters store the argument as given, so passing null clears the field and a second call
	 * simply overwrites the first value.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getS_areaId() {
		return s_areaId;
	}

	public void setS_areaId(String s_areaId) {
		this.s_areaId = s_areaId;
	}

	public String getS_cityId() {
		return s_cityId;
	}

	public void setS_cityId(String s_cityId) {
		this.s_cityId = s_cityId;
	}

	public String getS_detail() {
		return s_detail;
	}

	public void setS_detail(String s_detail) {
		this.s_detail = s_detail;
	}

	public String getS_provinceId() {
		return s_provinceId;
	}

	public void setS_provinceId(String s_provinceId) {
		this.s_provinceId = s_provinceId;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSendGoodsType() {
		return sendGoodsType;
	}

	public void setSendGoodsType(String sendGoodsType) {
		this.sendGoodsType = sendGoodsType;
	}

	public String getSendGoodsTypeStr() {
		return sendGoodsTypeStr;
	}

	public void setSendGoodsTypeStr(String sendGoodsTypeStr) {
		this.sendGoodsTypeStr = sendGoodsTypeStr;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}

	public String getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(String totalWeight) {
		this.totalWeight = totalWeight;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
