package com.fenriria.NMC.internetChannel.loadKhalti;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the answer to a Khalti load.
 */
public class ListLoadDTOs {

    /**
     * Null when the entry has no Message.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
