/*
 * Holds one mini-statement row as Gson maps it from the JSON keys AccountNumber, TranDate, Trans
 * and Amount. All four stay strings, so dates and amounts are shown exactly as received, with no
 * parsing or formatting.
 */
package com.fenriria.NMC.internetChannel.pesMiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiniStatementDatum {

    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("TranDate")
    @Expose
    private String tranDate;
    @SerializedName("Trans")
    @Expose
    private String trans;
    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    /**
     * Holds the transaction type text. The adapter shows the debit icon for "dr" and the credit
     * icon for "cr", ignoring case.
     */
    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
