/*
 * Gson fills this holder from the reply to a Kakarvitta Khanepani payment, and
 * KakarvittaKhanepaniPaymentModel passes it to its callback on an HTTP 200. The annotations tie
 * each field to its JSON key, so the key strings must match the server exactly.
 */
package com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KakarvittaKhanepaniPaymentDTO {

    @Expose
    @SerializedName("CustomerCode")
    private String customerCode;
    /**
     * TranStatus, DueBalance and StatusCode are boxed Integers, so a missing key yields null; Gson
     * also fails the whole parse if one of them holds a fractional value such as 12.5.
     */
    @Expose
    @SerializedName("TranStatus")
    private Integer tranStatus;
    @Expose
    @SerializedName("TranId")
    private String tranId;
    @Expose
    @SerializedName("DueBalance")
    private Integer dueBalance;
    @Expose
    @SerializedName("StatusCode")
    private Integer statusCode;
    /**
     * Object lets StatusMessage be any JSON value; Gson stores a string as String, a number as
     * Double, and an object as a Map.
     */
    @Expose
    @SerializedName("StatusMessage")
    private Object statusMessage;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public Integer getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(Integer tranStatus) {
        this.tranStatus = tranStatus;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public Integer getDueBalance() {
        return dueBalance;
    }

    public void setDueBalance(Integer dueBalance) {
        this.dueBalance = dueBalance;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Object getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(Object statusMessage) {
        this.statusMessage = statusMessage;
    }

}
