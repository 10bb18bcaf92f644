/*
 * Gson fills each field from the key in its SerializedName, including the nested BillDetail
 * object. Every value is read back through a getter, with no setters. Unlike NEA's inquiry,
 * BillDetail here is a single object, not a list.
 */
package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dues of one UBS water customer.
 */
public class WaterInquiryDTO {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("CustomerAddress")
    @Expose
    private String customerAddress;
    @SerializedName("CustomerMobile")
    @Expose
    private String customerMobile;
    @SerializedName("Office")
    @Expose
    private String office;
    /**
     * Boxed Double, so a missing total stays null, and unboxing it into a double would throw
     * NullPointerException.
     */
    @SerializedName("TotalDueAmount")
    @Expose
    private Double totalDueAmount;
    /**
     * A single nested object, so a JSON array under BillDetail makes Gson parsing fail rather than
     * yield several bills.
     */
    @SerializedName("BillDetail")
    @Expose
    private BillDetail billDetail;

    public String getMessage() {
        return message;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getOffice() {
        return office;
    }

    public Double getTotalDueAmount() {
        return totalDueAmount;
    }

    public BillDetail getBillDetail() {
        return billDetail;
    }

    /**
     * A static nested class, so Gson can build it without an enclosing WaterInquiryDTO instance.
     * Its four amounts are stored as sent, and nothing here computes TotalDues from the others.
     */
    public static class BillDetail {

        @SerializedName("CurrentMonthDues")
        @Expose
        private Double currentMonthDues;
        @SerializedName("CurrentMonthFine")
        @Expose
        private Double currentMonthFine;
        @SerializedName("CurrentMonthDiscount")
        @Expose
        private Double currentMonthDiscount;
        @SerializedName("TotalDues")
        @Expose
        private Double totalDues;

        public Double getCurrentMonthDues() {
            return currentMonthDues;
        }

        public Double getCurrentMonthFine() {
            return currentMonthFine;
        }

        public Double getCurrentMonthDiscount() {
            return currentMonthDiscount;
        }

        public Double getTotalDues() {
            return totalDues;
        }
    }

}
