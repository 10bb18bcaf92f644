/*
 * Looks up the recharge-pin operation code from RechargePins for a vendor name given as a string.
 */
package com.fenriria.NMC.utils.operationCode;

public class OperationCode {

    /**
     * Maps a vendor name to its recharge operation code in RechargePins.
     */
    public static String getRechargeOperationCode(String vendorCode) {
        String operationCode = null;
        // Matching is exact and case-sensitive: "Dish" gives "11", but "dish" or any unlisted name
        // leaves the result null. A null vendorCode makes the string switch throw
        // NullPointerException.
        switch (vendorCode) {
            case "NTC":
                operationCode = RechargePins.NT_RECHARGE;
                break;
            case "UTL":
                operationCode = RechargePins.UTL;
                break;
            case "Smart":
                operationCode = RechargePins.STPL;
                break;
            case "Dish":
                operationCode = RechargePins.DISH_HOME;
                break;
            case "Broadlink":
                operationCode = RechargePins.BROADLINK;
                break;
            case "BroadTel":
                operationCode = RechargePins.BROADTEL_VOIP;
                break;
            case "Net Tv":
                operationCode = RechargePins.NET_TV_RECHARGE_PIN;
                break;
        }
        return operationCode;
    }
}
