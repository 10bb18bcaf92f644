/*
 * String operation codes for the mobile top-up services, one constant per operator.
 */
package com.fenriria.NMC.utils.operationCode;

public class MobileTopUp {

    public static final String NEPAL_TELECOM_PREPAID="1";
    public static final String NCELL ="2";
    public static final String UTL_MOBILE= "3";
    public static final String STPL_TOPUP="4";
    public static final String NTC_CDMA ="9";
}
