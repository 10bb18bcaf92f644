/*
 * Recharge-pin operation codes, one per vendor. OperationCode.getRechargeOperationCode returns
 * these values for vendor names such as "NTC" and "Dish".
 */
package com.fenriria.NMC.utils.operationCode;

public class RechargePins {

    public static final String NT_RECHARGE="5";
    public static final String UTL="7";
    public static final String STPL="8";
    public static final String DISH_HOME="11";
    public static final String BROADLINK="12";
    public static final String BROADTEL_VOIP="13";
    public static final String NET_TV_RECHARGE_PIN="35";
    public static final String MERO_TV_RECHARGE_PIN="38";
}
