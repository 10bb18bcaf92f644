/*
 * Gson fills message from the JSON key Message. There are no setters, so the value is fixed once
 * parsed.
 */
package com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a mobile top-up.
 */
public class TopUpDTO {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
