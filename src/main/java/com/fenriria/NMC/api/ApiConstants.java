/*
 * Holds the form-field and query-parameter names that WebService binds its arguments to. Each
 * value is the literal key the server receives, so editing a value renames that key in every
 * request that uses the constant.
 */
package com.fenriria.NMC.api;

public class ApiConstants {

    public static final String API_VERSION = "V1";


    public static final String USERNAME = "UserName";
    public static final String PASSWORD = "Password";

    /*bill payment*/
    public static final String AMOUNT = "Amount";
    public static final String SUBSCRIBER = "Subscriber";
    public static final String OPERATOR_CODE = "OperatorCode";

    /*handle eprbhu*/
    public static final String CAS_ID = "CasId";
    public static final String CONTACT_NO = "ContactNo";

    /*password change*/
    public static final String OLD_PASSWORD = "OldPassword";
    /**
     * Same value as PASSWORD, so the change-password request sends the new password under
     * "Password".
     */
    public static final String NEW_PASSWORD = "Password";
    public static final String CONFIRM_PASSWORD = "ConfirmPassword";

    public static final String ACCESS_TOKEN = "access_token";


    /*pes block cheque*/
    public static final String ACCOUNT_NUMBER = "AccountNumber";
    /**
     * The value is "CheckNumber", so the server reads the cheque number under that spelling.
     */
    public static final String CHEQUE_NUMBER = "CheckNumber";
    public static final String MPIN = "MPIN";

    /*water nea bill payment inquiry*/
    public static final String SC_NO = "scNo";
    public static final String OFFICE_CODE = "officeCode";
    public static final String CONSUMER_ID = "consumerId";

    /*ubs water bill inquiry*/
    public static final String WATER_CUSTOMER_ID = "customerid";

    /*history with pagination*/
    public static final String PAGE_NUMBER = "pageNumber";
    public static final String ITEM_PERPAGE = "itemPerPage";

    /*WorldLInk*/
    public static final String PAYMENT_TYPE = "PaymentType";
    public static final String IS_UNLIMITED = "IsWlinkUnlimitedBillpayment";

    /*kakarvitta khanepani*/

    public static final String CUSTOMER_CODE = "CustomerCode";
    public static final String MONTH_SN = "MonthSN";

    //load khalti

    public static final String IDENTITY = "Identity";

    /**
     * Also used by the payment that takes a contact number, which sends it under "MobileNo" rather
     * than CONTACT_NO.
     */
    public static final String MOBILE_NO="MobileNo";
    public static final String CUSTOMER_ID="CustomerId";
    public static final String SESSION_ID="SessionId";


    public static final String QUANTITY="Quantity";
    public static final String OPTION_ID="OptionId";

    /*change MPIN*/
    public static final String OLD_MPIN="OldMPIN";
    /**
     * The new MPIN goes out under "NewPIN", not under a key ending in MPIN like its two
     * neighbours.
     */
    public static final String NEW_MPIN="NewPIN";
    public static final String CONFIRM_MPIN="ConfirmMPIN";

    //PES FUND TRANSFER
    public static final String PES_FROM_ACCOUNT="FromAccount";
    public static final String PES_TO_ACCOUNT="ToAccount";
    /**
     * Equal to AMOUNT; both put the amount under "Amount".
     */
    public static final String PES_AMOUNT="Amount";
    public static final String PES_REMARKS="Statement";

    //extra fields
    public static final String EXTRAFIELD1="ExtraField1";
    public static final String EXTRAFIELD2="ExtraField2";
    public static final String EXTRAFIELD3="ExtraField3";

}
