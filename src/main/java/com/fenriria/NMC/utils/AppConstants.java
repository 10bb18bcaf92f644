/*
 * String constants shared across the app: keys for login details, access and refresh tokens and
 * login status, the shared preferences name, user details and a linked account, plus SMS_NUMBER.
 */
package com.fenriria.NMC.utils;

public class AppConstants {

    public static final String USERNAME = "UserName";
    public static final String PASSWORD = "Password";
    public static final String DEVICEID = "DeviceId";
    /**
     * The constant's name ends in three S characters while its value is "IpAddress", so callers
     * must use the name exactly as spelled.
     */
    public static final String IPADDRESSS="IpAddress";
    public static final String LOCATION="Location";
    public static final String ISLOGINVIAMOBILE="IsLoginViaMobile";
    public static final String DEVICETYPE="DeviceType";

    public static final String ACCESS_TOKEN="AccessToken";
    public static final String REFRESH_TOKEN="RefreshToken";
    public static final String LOGIN_STATUS="LOGIN_STATUS";

    public static final String SHARED_PREFERENCE="SHARED_PREFERENCE";

    public static final String SMS_NUMBER="37001";
    public static final String USER_ID = "UserId";
    public static final String EMAIL = "Email";
    public static final String PES_LINKED_ACCOUNT = "LinkedAccountNo";
}
