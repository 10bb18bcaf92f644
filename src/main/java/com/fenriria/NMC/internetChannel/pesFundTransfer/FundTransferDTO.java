/*
 * Gson model holding only the Message key of the reply; it is null when that key is absent.
 */
package com.fenriria.NMC.internetChannel.pesFundTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a fund transfer.
 */
public class FundTransferDTO {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
