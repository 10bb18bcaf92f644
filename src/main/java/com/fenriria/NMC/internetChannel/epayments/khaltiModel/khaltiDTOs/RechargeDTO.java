package com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a recharge card purchase. Data stays a JSON object, {"Epin": [{"PinNo", "SerialNo",
 * "ExpiryDate"}]}, whose toString() is the JSON text that RechargeActivity parses.
 */
public class RechargeDTO {

    /**
     * Kept as a raw JsonObject, so Gson maps nothing inside it; null when Data is absent.
     */
    @SerializedName("Data")
    @Expose
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
