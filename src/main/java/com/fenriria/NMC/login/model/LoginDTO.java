/*
 * Gson model of the login reply: user name, email, access and refresh tokens, user id and linked
 * account number, each read from the JSON key in its SerializedName and left null when the key is
 * absent.
 */
package com.fenriria.NMC.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Session returned by a successful login; LoginPresenter saves every field to preferences.
 */
public class LoginDTO {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * Only getters exist; Gson sets these private fields by reflection, not through any setter.
     */
    @SerializedName("AccessToken")
    @Expose
    private String accessToken;
    @SerializedName("RefreshToken")
    @Expose
    private String refreshToken;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("LinkedAccountNo")
    @Expose
    private String linkedAccountNo;

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getLinkedAccountNo() {
        return linkedAccountNo;
    }
}
