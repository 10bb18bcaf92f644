package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Service charge of a UBS water payment.
 */
public class ServiceDTO {

    /**
     * Boxed Double: null when SCharge is absent.
     */
    @SerializedName("SCharge")
    @Expose
    private Double sCharge;

    public Double getSCharge() {
        return sCharge;
    }
}
