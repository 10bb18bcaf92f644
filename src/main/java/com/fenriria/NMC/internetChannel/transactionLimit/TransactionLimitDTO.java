/*
 * Holds the five transaction-limit values that Gson fills from a JSON response. Each value is
 * stored as a String under the capitalised key in its @SerializedName, so "PerDayTransactionCount"
 * fills perDayTransactionCount. TransactionLimitModel passes a parsed instance to its callback,
 * and TransactionLimitFragment shows the values as they arrive, adding "Rs " only to the three
 * amount fields.
 */
package com.fenriria.NMC.internetChannel.transactionLimit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionLimitDTO {
    @SerializedName("PerDayTransactionCount")
    @Expose
    private String perDayTransactionCount;
    @SerializedName("AmountPerTransaction")
    @Expose
    private String amountPerTransaction;
    @SerializedName("PerDayTransactionAmount")
    @Expose
    private String perDayTransactionAmount;
    @SerializedName("RemainingTransactionCount")
    @Expose
    private String remainingTransactionCount;
    @SerializedName("RemainingTransactionAmount")
    @Expose
    private String remainingTransactionAmount;

    public String getPerDayTransactionCount() {
        return perDayTransactionCount;
    }

    public void setPerDayTransactionCount(String perDayTransactionCount) {
        this.perDayTransactionCount = perDayTransactionCount;
    }

    public String getAmountPerTransaction() {
        return amountPerTransaction;
    }

    public void setAmountPerTransaction(String amountPerTransaction) {
        this.amountPerTransaction = amountPerTransaction;
    }

    public String getPerDayTransactionAmount() {
        return perDayTransactionAmount;
    }

    public void setPerDayTransactionAmount(String perDayTransactionAmount) {
        this.perDayTransactionAmount = perDayTransactionAmount;
    }

    public String getRemainingTransactionCount() {
        return remainingTransactionCount;
    }

    public void setRemainingTransactionCount(String remainingTransactionCount) {
        this.remainingTransactionCount = remainingTransactionCount;
    }

    public String getRemainingTransactionAmount() {
        return remainingTransactionAmount;
    }

    public void setRemainingTransactionAmount(String remainingTransactionAmount) {
        this.remainingTransactionAmount = remainingTransactionAmount;
    }
}
