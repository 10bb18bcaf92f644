/*
 * One bill row of an inquiry reply, filled by Gson from the capitalised JSON keys named in each
 * SerializedName. Every field is a boxed type, so a key missing from the reply leaves null rather
 * than zero.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetail {
    @SerializedName("BillDate")
    @Expose
    private String billDate;
    @SerializedName("DueBillOf")
    @Expose
    private String dueBillOf;
    /**
     * A Double, so the adapter's toString shows an amount of 1500 as "1500.0".
     */
    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;
    @SerializedName("NoOfDays")
    @Expose
    private Integer noOfDays;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Set independently of billAmount, so either one can be null while the other has a value.
     */
    @SerializedName("PayableAmount")
    @Expose
    private Double payableAmount;

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getDueBillOf() {
        return dueBillOf;
    }

    public void setDueBillOf(String dueBillOf) {
        this.dueBillOf = dueBillOf;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public Integer getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(Integer noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(Double payableAmount) {
        this.payableAmount = payableAmount;
    }

}
