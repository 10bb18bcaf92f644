package com.fenriria.NMC.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a refused request: {"Message": "..."}.
 */
public class ApiErrorDTO {

    /**
     * Null for an error body without Message; the screens then show "Error: null".
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
