/*
 * Holds the order, amount, payer and payee details of a payment confirmation as public string
 * fields on top of BasePostParam.
 */
package com.milavo.nstlines.Bean;

public class ConfirmPayParams extends BasePostParam{

    public String sourceId;
    public String orderType;
    public String title;
    public String orderNo;
    public String orderTime;
    public String payAmt;
    public String payerUserId;
    public String payerName;
    public String payerMobile;
    public String shipperMemberId;
    public String payeeUserId;
    public String payeeName;
    public String payeeMobile;
    public String driverMemberId;

}
