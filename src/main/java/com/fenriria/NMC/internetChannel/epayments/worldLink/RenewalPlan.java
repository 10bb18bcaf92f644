/*
 * Gson fills each field from the key in its SerializedName, and each field is exposed by a getter
 * only.
 */
package com.fenriria.NMC.internetChannel.epayments.worldLink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A renewal plan offered by an internet provider's inquiry.
 */
public class RenewalPlan {

    @SerializedName("PlanId")
    @Expose
    private Integer planId;
    @SerializedName("PlanName")
    @Expose
    private String planName;
    /**
     * Integer rather than Double, so a fractional PlanAmount in the JSON fails to parse. An absent
     * one is null.
     */
    @SerializedName("PlanAmount")
    @Expose
    private Integer planAmount;

    public Integer getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public Integer getPlanAmount() {
        return planAmount;
    }
}
