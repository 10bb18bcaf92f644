/*
 * Carries the reply of the balance inquiry. Gson fills it from JSON whose keys match each
 * @SerializedName, for example "BillAmount" for billAmount. The activity reads renewalPlans to
 * choose between a plan picker and a single bill payment, and builds its dialogs from
 * customerName, paymentMessage and billAmount.
 */
package com.fenriria.NMC.internetChannel.epayments.worldLink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WlinkBalanceDTO {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("WlinkUserName")
    @Expose
    private String wlinkUserName;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("PaymentMessage")
    @Expose
    private String paymentMessage;
    /**
     * This is a boxed Integer, so a reply without BillAmount leaves it null. In that case the
     * activity shows only the payment message and offers no payment.
     */
    @SerializedName("BillAmount")
    @Expose
    private Integer billAmount;
    /**
     * Each entry supplies a plan id, name and amount for the picker. Any non-empty list sends the
     * activity down the plan path.
     */
    @SerializedName("RenewalPlans")
    @Expose
    private List<RenewalPlan> renewalPlans = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWlinkUserName() {
        return wlinkUserName;
    }

    public void setWlinkUserName(String wlinkUserName) {
        this.wlinkUserName = wlinkUserName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public void setPaymentMessage(String paymentMessage) {
        this.paymentMessage = paymentMessage;
    }

    public Integer getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Integer billAmount) {
        this.billAmount = billAmount;
    }

    public List<RenewalPlan> getRenewalPlans() {
        return renewalPlans;
    }

    public void setRenewalPlans(List<RenewalPlan> renewalPlans) {
        this.renewalPlans = renewalPlans;
    }

}
