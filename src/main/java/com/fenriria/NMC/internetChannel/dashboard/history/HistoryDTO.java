/*
 * Gson fills each field from the JSON key named in its SerializedName. There are only getters, so
 * an instance is read-only once parsed.
 */
package com.fenriria.NMC.internetChannel.dashboard.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transaction of the user's history, as HistoryListAdapter shows it.
 */
public class HistoryDTO {

    @SerializedName("TransactionDate")
    @Expose
    private String transactionDate;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Boxed Double, so a missing Amount stays null rather than becoming 0.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getDescription() {
        return description;
    }

    public Double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
