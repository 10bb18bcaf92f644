/*
 * Gson maps each field from the key in its SerializedName and exposes it through a getter only.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dues of one NEA customer.
 */
public class NeaInquiryDTO {

    @SerializedName("SCNo")
    @Expose
    private String sCNo;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("Office")
    @Expose
    private String office;
    /**
     * Boxed, so an absent TotalDueAmount is null rather than 0.
     */
    @SerializedName("TotalDueAmount")
    @Expose
    private Double totalDueAmount;
    /**
     * BillDetail is a class of this package, not WaterInquiryDTO's nested one. The list may hold
     * several bills and is null when the key is absent.
     */
    @SerializedName("BillDetail")
    @Expose
    private List<BillDetail> billDetail;

    public String getSCNo() {
        return sCNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOffice() {
        return office;
    }

    public Double getTotalDueAmount() {
        return totalDueAmount;
    }

    public List<BillDetail> getBillDetail() {
        return billDetail;
    }
}
