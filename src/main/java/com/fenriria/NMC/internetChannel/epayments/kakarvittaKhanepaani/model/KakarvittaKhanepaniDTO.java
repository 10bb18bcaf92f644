/*
 * Gson maps the JSON reply of the Kakarvitta Khanepani dues lookup onto this plain holder, and
 * KakarvittaKhanepaniModel hands the parsed object to its callback on an HTTP 200. Each field is
 * tied to a JSON key by @SerializedName, so a Java field can be renamed freely but the key string
 * must match the server's key exactly, spelling included. Money values are kept as text, so any
 * arithmetic or formatting is left to the caller.
 */
package com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KakarvittaKhanepaniDTO {

    @Expose
    @SerializedName("CustomerName")
    private String customerName;
    @Expose
    @SerializedName("CustomerCode")
    private String customerCode;
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("CurrentMonthDues")
    private String currentMonthDues;
    /**
     * The key "CurrentMonthDisocunt" is matched literally; changing it to a differently spelled
     * key would leave this field null on every parse.
     */
    @Expose
    @SerializedName("CurrentMonthDisocunt")
    private String currentMonthDisocunt;
    @Expose
    @SerializedName("CurrentMonthFine")
    private String currentMonthFine;
    /**
     * Amount fields are String rather than a number type, so Gson keeps whatever text the server
     * sends and nothing here checks or converts it; a missing key leaves the field null.
     */
    @Expose
    @SerializedName("TotalCreditSalesAmount")
    private String totalCreditSalesAmount;
    @Expose
    @SerializedName("TotalAdvanceAmount")
    private String totalAdvanceAmount;
    @Expose
    @SerializedName("PreviousDues")
    private String previousDues;
    @Expose
    @SerializedName("TotalDues")
    private String totalDues;
    /**
     * Integer rather than int, so a reply without StatusCode gives null, not 0, and callers must
     * null-check before unboxing.
     */
    @Expose
    @SerializedName("StatusCode")
    private Integer statusCode;
    /**
     * Typed as Object because the shape of StatusMessage is not fixed here; Gson fills an Object
     * field with a String, Double, List or Map depending on the JSON value, or null.
     */
    @Expose
    @SerializedName("StatusMessage")
    private Object statusMessage;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCurrentMonthDues() {
        return currentMonthDues;
    }

    public void setCurrentMonthDues(String currentMonthDues) {
        this.currentMonthDues = currentMonthDues;
    }

    public String getCurrentMonthDisocunt() {
        return currentMonthDisocunt;
    }

    public void setCurrentMonthDisocunt(String currentMonthDisocunt) {
        this.currentMonthDisocunt = currentMonthDisocunt;
    }

    public String getCurrentMonthFine() {
        return currentMonthFine;
    }

    public void setCurrentMonthFine(String currentMonthFine) {
        this.currentMonthFine = currentMonthFine;
    }

    public String getTotalCreditSalesAmount() {
        return totalCreditSalesAmount;
    }

    public void setTotalCreditSalesAmount(String totalCreditSalesAmount) {
        this.totalCreditSalesAmount = totalCreditSalesAmount;
    }

    public String getTotalAdvanceAmount() {
        return totalAdvanceAmount;
    }

    public void setTotalAdvanceAmount(String totalAdvanceAmount) {
        this.totalAdvanceAmount = totalAdvanceAmount;
    }

    public String getPreviousDues() {
        return previousDues;
    }

    public void setPreviousDues(String previousDues) {
        this.previousDues = previousDues;
    }

    public String getTotalDues() {
        return totalDues;
    }

    public void setTotalDues(String totalDues) {
        this.totalDues = totalDues;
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
