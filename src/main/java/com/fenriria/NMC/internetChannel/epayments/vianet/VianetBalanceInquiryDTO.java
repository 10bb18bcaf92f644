/*
 * A read-only Gson target: the customer name and the plan list come from their named keys. Each
 * plan entry is parsed into RenewalPlan from the worldLink package.
 */
package com.fenriria.NMC.internetChannel.epayments.vianet;

import com.fenriria.NMC.internetChannel.epayments.worldLink.RenewalPlan;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Vianet customer and the plans they can renew.
 */
public class VianetBalanceInquiryDTO {

    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    /**
     * Null when the RenewalPlans key is absent.
     */
    @SerializedName("RenewalPlans")
    @Expose
    private List<RenewalPlan> renewalPlans;

    public String getCustomerName() {
        return customerName;
    }

    public List<RenewalPlan> getRenewalPlans() {
        return renewalPlans;
    }
}
