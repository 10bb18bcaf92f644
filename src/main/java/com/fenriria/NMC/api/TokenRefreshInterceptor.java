/*
 * OkHttp interceptor that signs each request with the stored access token. On a 401 it trades the
 * stored refresh token for a new access token, saves it and replays the original request once.
 * Preferences are read afresh on every call. If the refresh call returns anything but 200, that
 * refresh response, not the original 401, is returned to the caller.
 */
package com.fenriria.NMC.api;

import android.content.SharedPreferences;

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.MyApplication;
import com.fenriria.NMC.utils.LogUtil;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TokenRefreshInterceptor implements Interceptor {

    private final String TAG = getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {

        SharedPreferences preferences = SharedPreferenceUtil.getDefaultSharedPreference();
        // Missing keys read as empty strings, and an empty access token still sends "Bearer "
        // while disabling the refresh branch below.
        String userId = preferences.getString("UserId", "");
        String refreshToken = preferences.getString("RefreshToken", "");
        String accessToken = preferences.getString("AccessToken", "");


        Response newResponse = null;

        Request newRequest;
        newRequest = chain.request();

        // attach the stored access token to the request

        if (accessToken != null) {
            newRequest = newRequest.newBuilder()
                    .header("Authorization", "Bearer " + accessToken)
                    .build();
        } else {
            newRequest = newRequest.newBuilder()
                    .build();
        }

         newResponse=chain.proceed(newRequest);



        // on 401, fetch a new access token with the refresh token and retry the original request

        if (newResponse.code() == 401 && accessToken != null && !accessToken.isEmpty()) {

            RequestBody refreshToken_post = new FormBody.Builder()
                    .add("RefreshToken", refreshToken)
                    .build();

            // Derived from newRequest, so the refresh call keeps the original headers, including
            // the expired Authorization, while post() replaces the method and body.
            Request request = newRequest.newBuilder().
                    url(BuildConfig.BASEURL + ApiUrls.TOKEN_REFRESH + "/" + userId).
                    post(refreshToken_post).
                    build();

            // make token refresh call here, once the 401 response is closed
            newResponse.close();
            // The 401 was closed first, so its connection is released before this second proceed
            // on the same chain.
            Response refreshTokenResponse = chain.proceed(request);
            newResponse = refreshTokenResponse;
            HttpUrl originalReuqestHttpUrl = newRequest.url();

            if (refreshTokenResponse.code() == 200) {
                String newToken = refreshTokenResponse.body().string();
                // save the new token

                SharedPreferenceUtil.init(MyApplication.getContext());
                HashMap<String, String> tokenKey = new HashMap<>();
                // The refresh body is stored with one leading and one trailing double quote
                // stripped, so "abc" in quotes becomes abc. The same stripping is repeated for
                // each header below.
                tokenKey.put("AccessToken", newToken.replaceAll("^\"|\"$", ""));
                SharedPreferenceUtil.getDefaultSharedPreference();
                SharedPreferenceUtil.updateBulkSharedPreferencesValue(tokenKey);

                LogUtil.log(TAG, "THE NEW TOKEN IS>>>>>>>>> received");

                // POST retries resend the original form body.
                RequestBody body_post = newRequest.body();
                // POST retries reuse the original RequestBody object. Other methods keep their
                // method and body from newBuilder and only get the new header.
                if (newRequest.method().equals("POST")) {


                    newRequest = newRequest.newBuilder().
                            url(newRequest.url()).
                            post(body_post).
                            header("Authorization", "Bearer " + newToken.replaceAll("^\"|\"$", "")).
                            build();


                } else {
                    newRequest = newRequest.newBuilder().
                            url(originalReuqestHttpUrl).
                            header("Authorization", "Bearer " + newToken.replaceAll("^\"|\"$", "")).
                            build();
                }

                //  retry the previous failed request with new token
                newResponse = chain.proceed(newRequest);
            }
        }
        return newResponse;
    }
}
