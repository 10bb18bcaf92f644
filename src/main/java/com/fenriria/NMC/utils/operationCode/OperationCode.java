package com.fenriria.NMC.utils.operationCode;

public class OperationCode {

    /**
     * Maps a vendor name to its recharge operation code; the values match those in RechargePins.
     */
    public static String getRechargeOperationCode(String vendorCode) {
        String operationCode = null;
        // Switching on a null vendorCode throws NullPointerException; matching is exact and
        // case-sensitive, so "Net Tv" needs that spacing.
        switch (vendorCode) {
            case "NTC":
                operationCode = "5";
                break;
            case "UTL":
                operationCode = "7";
                break;
            case "Smart":
                operationCode = "8";
                break;
            case "Dish":
                operationCode = "11";
                break;
            case "Broadlink":
                operationCode = "12";
                break;
            case "BroadTel":
                operationCode = "13";
                break;
            case "Net Tv":
                operationCode = "35";
                break;
        }
        // Returns null for any vendor not listed.
        return operationCode;
    }
}
