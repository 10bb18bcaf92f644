/*
 * String operation codes, one per bill-payment service. The values are neither contiguous nor in
 * name order, and none of them repeats a value in MobileTopUp, RechargePins or InsurancePremium,
 * so they must be kept exactly as given.
 */
package com.fenriria.NMC.utils.operationCode;

public class BillPayments {

    public static final String NTC_POSTPAID_MOBILE="14";
    public static final String NTC_CDMA_POSTPAID_MOBILE="10";
    public static final String NTC_LANDLINE_PSTN="15";
    public static final String NTC_ADSL_UNLIMITED="16";
    public static final String NTC_ADSL_VOLUME_BASED="17";
    public static final String UTL_FIXED_LINE="18";
    public static final String SIM_TV="33";
    public static final String SUBISU_CABLE_TV="23";
    public static final String SUBISU_INTERNET="22";
    public static final String DISHHOME_DTH_DIRECT_TOP_UP="19";
    public static final String WORLD_LINK_LUMBINI_NET_INTERNET="34";
    public static final String  MERO_TV= "42";
    public static final String UBS_WATER_BILL_PAYMENT = "41";
    public static final String NEA_BILL_PAYMENT = "31";
    public static final String VIANET= "39";
}
