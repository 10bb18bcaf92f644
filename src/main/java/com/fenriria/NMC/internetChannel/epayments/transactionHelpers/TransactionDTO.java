/*
 * Gson sets message from the JSON key Message. With only a getter, the value is read-only after
 * parsing.
 */
package com.fenriria.NMC.internetChannel.epayments.transactionHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a bill payment.
 */
public class TransactionDTO {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
