/*
 * Holds one goods source together with the driver's acceptance and its payment records; it is used
 * on its own as a BaseEntity and also as the record type of OrderListEntity pages. Fields fall
 * into groups: trip and goods data, the shipper and sender, the driver's vehicle, the info order
 * with its payment, the agent order with its payment, and the payee. Numbers are doubles or ints
 * and read as 0 when unset, while all other fields are strings that read as null.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

/**
 * 货源及接单详情
 */
public class OrderDetail extends BaseEntity<OrderDetail> {

    /**
     * Trip and cargo measures are doubles; an unset value reads as 0.0, the same as a real zero.
     */
    private double mileage;
    private double totalWeight;
    /**
     * carLength belongs to the goods source, while driverCarLength and driverCarLoad are stored
     * separately for the driver's vehicle, so the two lengths can differ.
     */
    private double carLength;
    private double driverCarLength;
    private double driverCarLoad;
    /**
     * Money amounts are doubles; format them for display, since binary doubles print sums like 0.1
     * + 0.2 as 0.30000000000000004.
     */
    private double freight;
    private double orderInfoPayMoney;
    private double orderAgentPayMoney;
    /**
     * Ints that read as 0 when unset; cerPersonalStatus is a number, unlike the string status
     * fields further down.
     */
    private int totalSize;
    private int cerPersonalStatus;
    /**
     * Ids are strings and are null when absent.
     */
    private String sourceId;
    private String shipperMemberId;
    private String orderBeforeId;
    /**
     * A status kept as a string with no matching Str text field, so compare it as text.
     */
    private String orderBeforeStatus;
    /**
     * Time text that arrives already formatted as a string.
     */
    private String timeStr;
    private String userName;
    private String iconUrl;
    /**
     * Short start and end descriptions; the fuller detailed addresses are separate fields a few
     * lines down.
     */
    private String s_detail;
    private String e_detail;
    /**
     * The send date is kept as a string, not as a date type.
     */
    private String sendDate;
    private String s_detailed_address;
    private String e_detailed_address;
    private String nstRule;
    /**
     * This mobile belongs with the goods source fields; the payee's mobile is a separate field at
     * the end.
     */
    private String mobile;
    private String goodsName;
    private String goodsTypeStr;
    private String goodsSource;
    private String remark;
    private String carTypeStr;
    /**
     * Code and display text for the same value; when filling by hand, change both together.
     */
    private String sendGoodsType;
    private String sendGoodsTypeStr;
    /**
     * Plate and type text of the driver's own vehicle.
     */
    private String driverCarNumber;
    private String driverCarTypeStr;
    /**
     * Info order block: number, status text and confirmation times, followed by its payment
     * fields.
     */
    private String orderInfoNo;
    private String orderInfoStatusStr;
    private String confirmOrderInfoTime;
    private String confirmGoodsInfoTime;
    /**
     * Payment for the info order: status text, time and the related strings, with the amount held
     * in orderInfoPayMoney above.
     */
    private String orderInfoPayStatusStr;
    private String orderInfoPayTime;
    private String orderInfoPlatformPayWater;
    private String orderInfoPayName;
    /**
     * Agent order block, laid out like the info order block with its own times and payment fields.
     */
    private String orderAgentNo;
    private String orderAgentStatusStr;
    private String agentConfirmTime;
    private String agentLogisticTime;
    /**
     * For the agent payment the status comes both as a code and as a Str text; the info order
     * payment has only the text form.
     */
    private String orderAgentPayStatus;
    private String orderAgentPayStatusStr;
    private String orderAgentPayTime;
    private String orderAgentPlatformPayWater;
    private String orderAgentPayName;
    /**
     * Payee id, mobile and name, all strings and null when absent.
     */
    private String payeeUserId;
    private String payeeMobile;
    private String payeeName;

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getCarLength() {
        return carLength;
    }

    public void setCarLength(double carLength) {
        this.carLength = carLength;
    }

    public double getDriverCarLength() {
        return driverCarLength;
    }

    public void setDriverCarLength(double driverCarLength) {
        this.driverCarLength = driverCarLength;
    }

    public double getDriverCarLoad() {
        return driverCarLoad;
    }

    public void setDriverCarLoad(double driverCarLoad) {
        this.driverCarLoad = driverCarLoad;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getOrderInfoPayMoney() {
        return orderInfoPayMoney;
    }

    public void setOrderInfoPayMoney(double orderInfoPayMoney) {
        this.orderInfoPayMoney = orderInfoPayMoney;
    }

    public double getOrderAgentPayMoney() {
        return orderAgentPayMoney;
    }

    public void setOrderAgentPayMoney(double orderAgentPayMoney) {
        this.orderAgentPayMoney = orderAgentPayMoney;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getCerPersonalStatus() {
        return cerPersonalStatus;
    }

    public void setCerPersonalStatus(int cerPersonalStatus) {
        this.cerPersonalStatus = cerPersonalStatus;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getShipperMemberId() {
        return shipperMemberId;
    }

    public void setShipperMemberId(String shipperMemberId) {
        this.shipperMemberId = shipperMemberId;
    }

    public String getOrderBeforeId() {
        return orderBeforeId;
    }

    public void setOrderBeforeId(String orderBeforeId) {
        this.orderBeforeId = orderBeforeId;
    }

    /**
     * Returns the raw status string, null when absent.
     */
    public String getOrderBeforeStatus() {
        return orderBeforeStatus;
    }

    public void setOrderBeforeStatus(String orderBeforeStatus) {
        this.orderBeforeStatus = orderBeforeStatus;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getS_detail() {
        return s_detail;
    }

    public void setS_detail(String s_detail) {
        this.s_detail = s_detail;
    }

    public String getE_detail() {
        return e_detail;
    }

    public void setE_detail(String e_detail) {
        this.e_detail = e_detail;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getS_detailed_address() {
        return s_detailed_address;
    }

    public void setS_detailed_address(String s_detailed_address) {
        this.s_detailed_address = s_detailed_address;
    }

    public String getE_detailed_address() {
        return e_detailed_address;
    }

    public void setE_detailed_address(String e_detailed_address) {
        this.e_detailed_address = e_detailed_address;
    }

    public String getNstRule() {
        return nstRule;
    }

    public void setNstRule(String nstRule) {
        this.nstRule = nstRule;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTypeStr() {
        return goodsTypeStr;
    }

    public void setGoodsTypeStr(String goodsTypeStr) {
        this.goodsTypeStr = goodsTypeStr;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCarTypeStr() {
        return carTypeStr;
    }

    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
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

    public String getDriverCarNumber() {
        return driverCarNumber;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    public String getDriverCarTypeStr() {
        return driverCarTypeStr;
    }

    public void setDriverCarTypeStr(String driverCarTypeStr) {
        this.driverCarTypeStr = driverCarTypeStr;
    }

    public String getOrderInfoNo() {
        return orderInfoNo;
    }

    public void setOrderInfoNo(String orderInfoNo) {
        this.orderInfoNo = orderInfoNo;
    }

    public String getOrderInfoStatusStr() {
        return orderInfoStatusStr;
    }

    public void setOrderInfoStatusStr(String orderInfoStatusStr) {
        this.orderInfoStatusStr = orderInfoStatusStr;
    }

    public String getConfirmOrderInfoTime() {
        return confirmOrderInfoTime;
    }

    public void setConfirmOrderInfoTime(String confirmOrderInfoTime) {
        this.confirmOrderInfoTime = confirmOrderInfoTime;
    }

    public String getConfirmGoodsInfoTime() {
        return confirmGoodsInfoTime;
    }

    public void setConfirmGoodsInfoTime(String confirmGoodsInfoTime) {
        this.confirmGoodsInfoTime = confirmGoodsInfoTime;
    }

    public String getOrderInfoPayStatusStr() {
        return orderInfoPayStatusStr;
    }

    public void setOrderInfoPayStatusStr(String orderInfoPayStatusStr) {
        this.orderInfoPayStatusStr = orderInfoPayStatusStr;
    }

    public String getOrderInfoPayTime() {
        return orderInfoPayTime;
    }

    public void setOrderInfoPayTime(String orderInfoPayTime) {
        this.orderInfoPayTime = orderInfoPayTime;
    }

    public String getOrderInfoPlatformPayWater() {
        return orderInfoPlatformPayWater;
    }

    public void setOrderInfoPlatformPayWater(String orderInfoPlatformPayWater) {
        this.orderInfoPlatformPayWater = orderInfoPlatformPayWater;
    }

    public String getOrderInfoPayName() {
        return orderInfoPayName;
    }

    public void setOrderInfoPayName(String orderInfoPayName) {
        this.orderInfoPayName = orderInfoPayName;
    }

    public String getOrderAgentNo() {
        return orderAgentNo;
    }

    public void setOrderAgentNo(String orderAgentNo) {
        this.orderAgentNo = orderAgentNo;
    }

    public String getOrderAgentStatusStr() {
        return orderAgentStatusStr;
    }

    public void setOrderAgentStatusStr(String orderAgentStatusStr) {
        this.orderAgentStatusStr = orderAgentStatusStr;
    }

    public String getAgentConfirmTime() {
        return agentConfirmTime;
    }

    public void setAgentConfirmTime(String agentConfirmTime) {
        this.agentConfirmTime = agentConfirmTime;
    }

    public String getAgentLogisticTime() {
        return agentLogisticTime;
    }

    public void setAgentLogisticTime(String agentLogisticTime) {
        this.agentLogisticTime = agentLogisticTime;
    }

    /**
     * Returns the raw agent pay status code; use the Str getter for display.
     */
    public String getOrderAgentPayStatus() {
        return orderAgentPayStatus;
    }

    public void setOrderAgentPayStatus(String orderAgentPayStatus) {
        this.orderAgentPayStatus = orderAgentPayStatus;
    }

    public String getOrderAgentPayStatusStr() {
        return orderAgentPayStatusStr;
    }

    public void setOrderAgentPayStatusStr(String orderAgentPayStatusStr) {
        this.orderAgentPayStatusStr = orderAgentPayStatusStr;
    }

    public String getOrderAgentPayTime() {
        return orderAgentPayTime;
    }

    public void setOrderAgentPayTime(String orderAgentPayTime) {
        this.orderAgentPayTime = orderAgentPayTime;
    }

    public String getOrderAgentPlatformPayWater() {
        return orderAgentPlatformPayWater;
    }

    public void setOrderAgentPlatformPayWater(String orderAgentPlatformPayWater) {
        this.orderAgentPlatformPayWater = orderAgentPlatformPayWater;
    }

    public String getOrderAgentPayName() {
        return orderAgentPayName;
    }

    public void setOrderAgentPayName(String orderAgentPayName) {
        this.orderAgentPayName = orderAgentPayName;
    }

    public String getPayeeUserId() {
        return payeeUserId;
    }

    public void setPayeeUserId(String payeeUserId) {
        this.payeeUserId = payeeUserId;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public void setPayeeMobile(String payeeMobile) {
        this.payeeMobile = payeeMobile;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Returns this class to match BaseEntity's type argument.
     */
    @Override
    public Class<OrderDetail> getObjectImpClass() {
        return OrderDetail.class;
    }
}
