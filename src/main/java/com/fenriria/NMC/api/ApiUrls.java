/*
 * Collects the endpoint paths used by WebService annotations or by callers building full URLs.
 * Paths without a leading slash are resolved by Retrofit against its base URL. No path holding
 * {userId} or {userLinkedAc} appears in a WebService annotation. The matching methods take an
 * @Url, where Retrofit does no placeholder substitution, so the braces must be replaced before the
 * call.
 */
package com.fenriria.NMC.api;

public class ApiUrls {

    public static final String LOGIN = "auth";

    /* access token refresh*/
    public static final String TOKEN_REFRESH = "access-token";

    public static final String CHANGE_PASSWORD = "users/{userId}/changepassword";

    public static final String CHANGE_MPIN = "users/{userId}/changempin";

    public static final String BILL_INQUIRY = "billpayment/";
    public static final String BILL_INQUIRY_WORLDLINK = "billpayment/wlink/";
    public static final String INQUIRY_WORLDLINK = "/inquiry";
    /**
     * Built from BILL_INQUIRY, so it equals "/billpayment/vianet/". The leading slash makes
     * Retrofit resolve it from the host root rather than from the base path.
     */
    public static final String BILL_INQUIRY_VIANET = "/" + BILL_INQUIRY + "vianet/";

    public static final String BILLPAYMENTS = "billpayments";
    public static final String MOBILE_TOP_UP = "topup";
    public static final String HISTORY = "pes/users/{userId}/transaction-report";

    public static final String PES_ACCOUNT_INFO = "pes/account/{userLinkedAc}/info";
    public static final String PES_MINI_STATEMENT = "pes/account/{userLinkedAc}/mini-statement";
    public static final String BLOCK_CHEQUE = "pes/account/chequeblock";

    /*water nea bill payment inquiry*/
    public static final String NEA_OFFICE_CODES = "billpayment/" + "nea-office-codes";
    public static final String NEA_BILL_INQUIRY = "billpayment/" + "neabills";

    /*UBS water */
    public static final String UBS_WATER_CODES = "ubswater/officecodes";
    public static final String UBS_WATER_BILL_INQUIRY = "ubswater/bills";
    public static final String UBS_WATER_SERVICE_INQUIRY = "ubswater/charge";

    /**
     * Same path as BLOCK_CHEQUE; blockCheque posts here.
     */
    public static final String PES_CHEQUE_BLOCK = "pes/account/chequeblock";

    public static final String RECHARGE="rechargepin";

    public static final String KAKARVITA_KHANEPANI_DUES="users/{userId}/khanepani/dues";
    public static final String KAKARVITA_KHANEPANI_PAYMENT="users/{userId}/khanepani/payments";

    /*load khalti*/
    public static final String LOAD_KHALTI="khalti/loadfund";
    public static final String KHALTI_STATUS="khalti/loadfund-status";

    public static final String PES_FUND_TRANSFER="pes/account/fund-transfer";

    public static final String TRANSACTION_LIMIT="pes/users/{userId}/transaction-limit";

}
