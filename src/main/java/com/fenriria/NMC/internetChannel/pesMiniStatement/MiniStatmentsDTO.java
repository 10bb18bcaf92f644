/*
 * Top-level body of the mini-statement response. Gson fills the list from the "MiniStatements"
 * key, and the list stays null when that key is missing.
 */
package com.fenriria.NMC.internetChannel.pesMiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiniStatmentsDTO {

    @SerializedName("MiniStatements")
    @Expose
    private List<MiniStatementDatum> miniStatementData = null;

    public List<MiniStatementDatum> getMiniStatementData() {
        return miniStatementData;
    }

    public void setMiniStatementData(List<MiniStatementDatum> miniStatementData) {
        this.miniStatementData = miniStatementData;
    }
}
