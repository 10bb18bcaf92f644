/*
 * Wraps a network failure and maps its type to a user-facing message in getMessage. The checks run
 * top to bottom and the first match wins.
 */
package com.fenriria.NMC.api;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava.HttpException;

public class NoConnectivityException  extends Throwable {

    /**
     * Held here rather than passed to Throwable's constructor, so getCause() on this object does
     * not return it.
     */
    Throwable  cause;

    public NoConnectivityException(Throwable  cause) {
        this.cause=cause;
    }

    @Override
    public String getMessage() {
        if(cause instanceof HttpException){
            return "No response from server. Either your network is too slow or server is too busy";
        }

        if(cause instanceof ConnectException){
            return "No response from server. Either your network is too slow or server is too busy";
        }

        if(cause instanceof NoRouteToHostException){
            return "Service is not available.";
        }

        // ConnectException and NoRouteToHostException extend SocketException, so their checks must
        // stay above this one or they would get this message instead.
        if(cause instanceof SocketException){
            return "Service is not available";
        }

        if(cause instanceof SocketTimeoutException){
            return "No response from server. Either your network is too slow or server is too busy.";
        }

        if(cause instanceof UnknownHostException){
            return "Service is not available.";
        }

        if(cause instanceof SSLHandshakeException){
            return "Unable to connect. Try again later.";
        }

        // The remaining types tested above all extend IOException, so this catch-all must stay
        // last. A null cause fails every instanceof and throws NullPointerException at the final
        // getMessage call.
        if(cause instanceof IOException){
            return "No Internet connection. Please connect your device to Internet.";
        }
        // Any other cause falls back to its own message, which may be null.
        return cause.getMessage();
    }

}
