/*
 * Plain data holder for one goods-source record, where every method stores or returns exactly one
 * field and nothing is computed. Fields fall into two mirrored groups prefixed f_ and s_, a
 * smaller e_ group, and many pairs of a numeric code and a separate ...String or ...Name form. No
 * setter updates more than its own field, so paired values stay consistent only if callers set
 * both. Unset String and Double fields read null and unset int and double fields read 0, so a zero
 * cannot be told apart from a value that was never set.
 */
package com.milavo.nstlines.Entity;

/**
 * 查询货源的实体
 */

public class FindGoodEntity {

    /**
     * Starts as null like every String field here; nothing in the class fills it or checks it.
     */
    private String app;
    /**
     * Numeric code kept beside carTypeString; the two are set by separate setters, so they can
     * disagree and the class never reconciles them.
     */
    private int carType;
    private String carTypeString;
    private String companyContact;
    private String companyMobile;
    private String companyName;
    private String contact;
    private String createTime;
    private String createTimeString;
    private String createUserId;
    /**
     * The e_ group holds only three ...IdS strings, with no int ids, ...IdString or name fields
     * such as the f_ and s_ groups have.
     */
    private String e_areaIdS;
    private String e_cityIdS;
    private String e_provinceIdS;
    private String endDate;
    private String endDateString;
    /**
     * Follows the same code-plus-text pattern as carType: endDateTypeString is stored on its own
     * and is never derived from this int.
     */
    private int endDateType;
    private String endDateTypeString;
    private String endPlace;
    /**
     * startRow, endRow and totalSize are independent ints; nothing here checks that startRow is at
     * most endRow or that either lies within totalSize, and each reads 0 until set.
     */
    private int endRow;
    /**
     * Opens the f_ group: an int id, an ...IdString and a ...Name for each of province, city and
     * area, then contact, address and zip strings; s_ mirrors it field for field and adds ...IdS
     * strings.
     */
    private int f_areaId;
    private String f_areaIdString;
    private String f_areaName;
    private int f_cityId;
    private String f_cityIdString;
    private String f_cityName;
    private String f_detail;
    private String f_mobile;
    private int f_provinceId;
    private String f_provinceIdString;
    private String f_provinceName;
    private String f_receiver;
    private String f_telPhone;
    private String f_zipCode;
    private String goodsName;
    private int goodsType;
    private String goodsTypeString;
    /**
     * Integer weight kept apart from the double totalWeight; neither is computed from the other.
     */
    private int hundredweight;
    private String hundredweightString;
    /**
     * Primitive, so an unset id reads 0, the same as an id that really is 0.
     */
    private int id;
    /**
     * isDefault, isDeleted, isPersonalLine and ifOrder are Strings rather than booleans, so
     * callers compare text; personalLine is a separate int that nothing ties to isPersonalLine.
     */
    private String isDefault;
    private String isDeleted;
    private String isPersonalLine;
    private int memberId;
    private String nickName;
    private String oldCreateUserId;
    private int personalLine;
    /**
     * Whole-number price; any fractional amount can only travel in priceString, which is stored
     * separately.
     */
    private int price;
    private String priceString;
    private int priceUnitType;
    private String priceUnitTypeString;
    /**
     * For each s_ id there are three forms, the int id, ...IdS and ...IdString, each set
     * independently, so setting s_areaId leaves both string forms as they were.
     */
    private int s_areaId;
    private String s_areaIdS;
    private String s_areaIdString;
    private String s_areaName;
    private int s_cityId;
    private String s_cityIdS;
    private String s_cityIdString;
    private String s_cityName;
    private String s_detail;
    private String s_mobile;
    private int s_provinceId;
    private String s_provinceIdS;
    private String s_provinceIdString;
    private String s_provinceName;
    private String s_receiver;
    private String s_telPhone;
    private String s_zipCode;
    private String sendDate;
    private String sendDateString;
    private int sendDateType;
    private String sendDateTypeString;
    private int sendGoodsType;
    private String sendGoodsTypeString;
    private String startPlace;
    private int startRow;
    private String timebefore;
    private int totalSize;
    /**
     * Has two setters, one taking double and one taking int; both end up storing a double.
     */
    private double totalWeight;
    private int type;
    private String updateTime;
    private String updateTimeString;
    private String updateUserId;
    private int userId;
    private String userMobile;
    /**
     * userTypeName is stored on its own and never looked up from this code.
     */
    private int userType;
    private String userTypeName;
    private int b_memberId;
    private String mobile;
    private String member;//发布者id
    /**
     * Boxed Double, so it is null until set; assigning a null result of getDistance to a double
     * unboxes it and throws NullPointerException.
     */
    private  Double distance;//行驶距离
    private Double carLength;//车长
    /**
     * Starts with a capital letter, unlike the other fields; its getter and setter still use the
     * isCertify spelling.
     */
    private String IsCertify;
    private String mileage;
    private String timeDiffString;
    /**
     * f_trunckAddress and s_trunckAddress are plain strings with no link to the f_ and s_ id or
     * detail fields.
     */
    private String f_trunckAddress;
    private String s_trunckAddress;
    private String ifOrder;
    private String remark;

    /**
     * mobile is separate from userMobile, companyMobile, f_mobile and s_mobile; setting one leaves
     * the others untouched.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * member is a String while memberId and b_memberId are ints; the three are independent and
     * never copied into one another.
     */
    public void setMember(String member) {
        this.member = member;
    }

    public String getMember() {
        return member;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getS_trunckAddress() {
        return s_trunckAddress;
    }

    public String getF_trunckAddress() {
        return f_trunckAddress;
    }

    public void setF_trunckAddress(String f_trunckAddress) {
        this.f_trunckAddress = f_trunckAddress;
    }

    public void setS_trunckAddress(String s_trunckAddress) {
        this.s_trunckAddress = s_trunckAddress;
    }
    public void setTimeDiffString(String timeDiffString) {
        this.timeDiffString = timeDiffString;
    }

    public String getTimeDiffString() {
        return timeDiffString;
    }

    public String getIsCertify() {
        return IsCertify;
    }

    /**
     * Assigns without this. because the parameter isCertify differs from the field IsCertify only
     * in case, so there is no shadowing.
     */
    public void setIsCertify(String isCertify) {
        IsCertify = isCertify;
    }
    /**
     * Java picks this overload for double arguments, and for a Double after unboxing, which throws
     * NullPointerException when that Double is null.
     */
    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getTotalWeight() {
        return totalWeight;
    }
    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getMileage() {
        return mileage;
    }

    /**
     * andupurl is declared just below these accessors; Java lets methods use a field declared
     * later, and it still starts as null.
     */
    public void setAndupurl(String andupurl) {
        this.andupurl = andupurl;
    }

    public String getAndupurl() {
        return andupurl;
    }
    private String andupurl;
    public void setIfOrder(String ifOrder) {
        this.ifOrder = ifOrder;
    }

    public String getIfOrder() {
        return ifOrder;
    }

    public void setB_memberId(int b_memberId) {
        this.b_memberId = b_memberId;
    }

    public int getB_memberId() {
        return b_memberId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Accepts null, which returns carLength to the unset state that getCarLength then reports;
     * unboxing that result into a double throws NullPointerException.
     */
    public void setCarLength(Double carLength) {
        this.carLength = carLength;
    }

    public Double getCarLength() {
        return carLength;
    }

    /**
     * These setters store their argument as given, with no trimming, range or null check, so empty
     * strings, nulls and negative numbers pass through unchanged.
     */
    public void setApp(String app) {
        this.app = app;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setCarTypeString(String carTypeString) {
        this.carTypeString = carTypeString;
    }

    public void setCompanyContact(String companyContact) {
        this.companyContact = companyContact;
    }

    public void setCompanyMobile(String companyMobile) {
        this.companyMobile = companyMobile;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setE_areaIdS(String e_areaIdS) {
        this.e_areaIdS = e_areaIdS;
    }

    public void setE_cityIdS(String e_cityIdS) {
        this.e_cityIdS = e_cityIdS;
    }

    public void setE_provinceIdS(String e_provinceIdS) {
        this.e_provinceIdS = e_provinceIdS;
    }

    public void setEndDateString(String endDateString) {
        this.endDateString = endDateString;
    }

    public void setEndDateType(int endDateType) {
        this.endDateType = endDateType;
    }

    public void setEndDateTypeString(String endDateTypeString) {
        this.endDateTypeString = endDateTypeString;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    /**
     * Any int is accepted, including one below startRow; the class does not order the two.
     */
    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setF_areaId(int f_areaId) {
        this.f_areaId = f_areaId;
    }

    public void setF_areaIdString(String f_areaIdString) {
        this.f_areaIdString = f_areaIdString;
    }

    public void setF_areaName(String f_areaName) {
        this.f_areaName = f_areaName;
    }

    public void setF_cityId(int f_cityId) {
        this.f_cityId = f_cityId;
    }

    public void setF_cityIdString(String f_cityIdString) {
        this.f_cityIdString = f_cityIdString;
    }

    public void setF_cityName(String f_cityName) {
        this.f_cityName = f_cityName;
    }

    public void setF_detail(String f_detail) {
        this.f_detail = f_detail;
    }

    public void setF_mobile(String f_mobile) {
        this.f_mobile = f_mobile;
    }

    public void setF_provinceId(int f_provinceId) {
        this.f_provinceId = f_provinceId;
    }

    public void setF_provinceIdString(String f_provinceIdString) {
        this.f_provinceIdString = f_provinceIdString;
    }

    public void setF_provinceName(String f_provinceName) {
        this.f_provinceName = f_provinceName;
    }

    public void setF_receiver(String f_receiver) {
        this.f_receiver = f_receiver;
    }

    public void setF_telPhone(String f_telPhone) {
        this.f_telPhone = f_telPhone;
    }

    public void setF_zipCode(String f_zipCode) {
        this.f_zipCode = f_zipCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsTypeString(String goodsTypeString) {
        this.goodsTypeString = goodsTypeString;
    }

    /**
     * Changing hundredweight does not touch hundredweightString or totalWeight; callers must
     * update those themselves.
     */
    public void setHundredweight(int hundredweight) {
        this.hundredweight = hundredweight;
    }

    public void setHundredweightString(String hundredweightString) {
        this.hundredweightString = hundredweightString;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsPersonalLine(String isPersonalLine) {
        this.isPersonalLine = isPersonalLine;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldCreateUserId(String oldCreateUserId) {
        this.oldCreateUserId = oldCreateUserId;
    }

    public void setPersonalLine(int personalLine) {
        this.personalLine = personalLine;
    }

    /**
     * Updating price leaves priceString as it was, so a caller changing one must set the other to
     * keep them consistent.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setPriceUnitType(int priceUnitType) {
        this.priceUnitType = priceUnitType;
    }

    public void setPriceUnitTypeString(String priceUnitTypeString) {
        this.priceUnitTypeString = priceUnitTypeString;
    }

    public void setS_areaId(int s_areaId) {
        this.s_areaId = s_areaId;
    }

    public void setS_areaIdS(String s_areaIdS) {
        this.s_areaIdS = s_areaIdS;
    }

    public void setS_areaIdString(String s_areaIdString) {
        this.s_areaIdString = s_areaIdString;
    }

    public void setS_areaName(String s_areaName) {
        this.s_areaName = s_areaName;
    }

    public void setS_cityId(int s_cityId) {
        this.s_cityId = s_cityId;
    }

    public void setS_cityIdS(String s_cityIdS) {
        this.s_cityIdS = s_cityIdS;
    }

    public void setS_cityIdString(String s_cityIdString) {
        this.s_cityIdString = s_cityIdString;
    }

    public void setS_cityName(String s_cityName) {
        this.s_cityName = s_cityName;
    }

    public void setS_detail(String s_detail) {
        this.s_detail = s_detail;
    }

    public void setS_mobile(String s_mobile) {
        this.s_mobile = s_mobile;
    }

    public void setS_provinceId(int s_provinceId) {
        this.s_provinceId = s_provinceId;
    }

    public void setS_provinceIdS(String s_provinceIdS) {
        this.s_provinceIdS = s_provinceIdS;
    }

    public void setS_provinceIdString(String s_provinceIdString) {
        this.s_provinceIdString = s_provinceIdString;
    }

    public void setS_provinceName(String s_provinceName) {
        this.s_provinceName = s_provinceName;
    }

    public void setS_receiver(String s_receiver) {
        this.s_receiver = s_receiver;
    }

    public void setS_telPhone(String s_telPhone) {
        this.s_telPhone = s_telPhone;
    }

    public void setS_zipCode(String s_zipCode) {
        this.s_zipCode = s_zipCode;
    }

    public void setSendDateString(String sendDateString) {
        this.sendDateString = sendDateString;
    }

    public void setSendDateType(int sendDateType) {
        this.sendDateType = sendDateType;
    }

    public void setSendDateTypeString(String sendDateTypeString) {
        this.sendDateTypeString = sendDateTypeString;
    }

    public void setSendGoodsType(int sendGoodsType) {
        this.sendGoodsType = sendGoodsType;
    }

    public void setSendGoodsTypeString(String sendGoodsTypeString) {
        this.sendGoodsTypeString = sendGoodsTypeString;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTimebefore(String timebefore) {
        this.timebefore = timebefore;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Widens the int to double before storing, so setTotalWeight(3) stores 3.0; Java picks this
     * overload for int, short, byte and char arguments, and getTotalWeight returns the double
     * either way.
     */
    public void setTotalWeight(int totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTimeString(String updateTimeString) {
        this.updateTimeString = updateTimeString;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    /**
     * The getters below return fields as stored: an unset String gives null and an unset int gives
     * 0, with no defaults substituted.
     */
    public String getApp() {
        return app;
    }

    public int getCarType() {
        return carType;
    }

    public String getCarTypeString() {
        return carTypeString;
    }

    public String getCompanyContact() {
        return companyContact;
    }

    public String getCompanyMobile() {
        return companyMobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContact() {
        return contact;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getE_areaIdS() {
        return e_areaIdS;
    }

    public String getE_cityIdS() {
        return e_cityIdS;
    }

    public String getE_provinceIdS() {
        return e_provinceIdS;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * endDate, sendDate and updateTime have setters placed beside their getters rather than in the
     * setter block above; each is the same plain assignment.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDateString() {
        return endDateString;
    }

    public int getEndDateType() {
        return endDateType;
    }

    public String getEndDateTypeString() {
        return endDateTypeString;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public int getEndRow() {
        return endRow;
    }

    public int getF_areaId() {
        return f_areaId;
    }

    public String getF_areaIdString() {
        return f_areaIdString;
    }

    public String getF_areaName() {
        return f_areaName;
    }

    public int getF_cityId() {
        return f_cityId;
    }

    public String getF_cityIdString() {
        return f_cityIdString;
    }

    public String getF_cityName() {
        return f_cityName;
    }

    public String getF_detail() {
        return f_detail;
    }

    public String getF_mobile() {
        return f_mobile;
    }

    public int getF_provinceId() {
        return f_provinceId;
    }

    public String getF_provinceIdString() {
        return f_provinceIdString;
    }

    public String getF_provinceName() {
        return f_provinceName;
    }

    public String getF_receiver() {
        return f_receiver;
    }

    public String getF_telPhone() {
        return f_telPhone;
    }

    public String getF_zipCode() {
        return f_zipCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsTypeString() {
        return goodsTypeString;
    }

    public int getHundredweight() {
        return hundredweight;
    }

    public String getHundredweightString() {
        return hundredweightString;
    }

    /**
     * Reads 0 if setId was never called, since the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getIsPersonalLine() {
        return isPersonalLine;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldCreateUserId() {
        return oldCreateUserId;
    }

    /**
     * Returns the int alone; isPersonalLine, the string flag of similar name, is read through
     * getIsPersonalLine and can disagree with it.
     */
    public int getPersonalLine() {
        return personalLine;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceString() {
        return priceString;
    }

    public int getPriceUnitType() {
        return priceUnitType;
    }

    public String getPriceUnitTypeString() {
        return priceUnitTypeString;
    }

    public int getS_areaId() {
        return s_areaId;
    }

    public String getS_areaIdS() {
        return s_areaIdS;
    }

    public String getS_areaIdString() {
        return s_areaIdString;
    }

    public String getS_areaName() {
        return s_areaName;
    }

    public int getS_cityId() {
        return s_cityId;
    }

    public String getS_cityIdS() {
        return s_cityIdS;
    }

    public String getS_cityIdString() {
        return s_cityIdString;
    }

    public String getS_cityName() {
        return s_cityName;
    }

    public String getS_detail() {
        return s_detail;
    }

    public String getS_mobile() {
        return s_mobile;
    }

    public int getS_provinceId() {
        return s_provinceId;
    }

    public String getS_provinceIdS() {
        return s_provinceIdS;
    }

    public String getS_provinceIdString() {
        return s_provinceIdString;
    }

    public String getS_provinceName() {
        return s_provinceName;
    }

    public String getS_receiver() {
        return s_receiver;
    }

    public String getS_telPhone() {
        return s_telPhone;
    }

    public String getS_zipCode() {
        return s_zipCode;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSendDateString() {
        return sendDateString;
    }

    public int getSendDateType() {
        return sendDateType;
    }

    public String getSendDateTypeString() {
        return sendDateTypeString;
    }

    public int getSendGoodsType() {
        return sendGoodsType;
    }

    public String getSendGoodsTypeString() {
        return sendGoodsTypeString;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getTimebefore() {
        return timebefore;
    }

    /**
     * Returns only what setTotalSize stored; the class never counts anything itself.
     */
    public int getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeString() {
        return updateTimeString;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Returns the stored name only; it is never derived from userType, so the two may not match.
     */
    public String getUserTypeName() {
        return userTypeName;
    }
}
