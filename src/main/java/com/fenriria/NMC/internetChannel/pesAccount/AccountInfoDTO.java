/*
 * Gson model of one account reply; each field is filled from the JSON key named in its
 * SerializedName, and a field whose key is absent stays null.
 */
package com.fenriria.NMC.internetChannel.pesAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Linked account details, shown by the account screens and the balance dialog.
 */
public class AccountInfoDTO {

    @SerializedName("AccountName")
    @Expose
    private String accountName;
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    /**
     * A boxed Double, so a missing Balance gives null rather than 0.0; the same holds for
     * InterestRate.
     */
    @SerializedName("Balance")
    @Expose
    private Double balance;
    @SerializedName("InterestRate")
    @Expose
    private Double interestRate;
    @SerializedName("Product")
    @Expose
    private String product;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public String getProduct() {
        return product;
    }
}
