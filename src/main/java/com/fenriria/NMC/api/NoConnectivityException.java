package com.fenriria.NMC.api;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Wraps a network failure and turns its cause into a user-facing message. It extends Throwable
 * directly, so it is checked, not an Exception subtype.
 */
public class NoConnectivityException  extends Throwable {

    Throwable  throwableType;

    public NoConnectivityException(Throwable  throwableType) {
        this.throwableType=throwableType;
    }

    @Override
    public String getMessage() {
        // Checks run top to bottom and the first match wins. The subclasses must stay ahead of
        // IOException, which would otherwise catch them all with the no-internet message.
        if(throwableType instanceof HttpException){
            return "No response from server. Either your network is too slow or server is too busy";
        }

        if(throwableType instanceof ConnectException){
            return "No response from server. Either your network is too slow or server is too busy";
        }

        if(throwableType instanceof NoRouteToHostException){
            return "Service is not available.";
        }

        if(throwableType instanceof SocketException){
            return "Service is not available";
        }

        if(throwableType instanceof SocketTimeoutException){
            return "No response from server. Either your network is too slow or server is too busy.";
        }

        if(throwableType instanceof UnknownHostException){
            return "Service is not available.";
        }

        if(throwableType instanceof SSLHandshakeException){
            return "Unable to connect. Try again later.";
        }

        if(throwableType instanceof IOException){
            return "No Internet connection. Please connect your device to Internet.";
        }
        // Any other cause falls back to its own message, which may be null.
        return throwableType.getMessage();
    }

}
