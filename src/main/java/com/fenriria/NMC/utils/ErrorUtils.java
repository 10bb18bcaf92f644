/*
 * Turns the error body of a failed Retrofit response into an ApiErrorDTO, using whatever converter
 * the given Retrofit instance supplies for that class.
 */
package com.fenriria.NMC.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorUtils {

    public static ApiErrorDTO parseError(Retrofit retrofit, Response<?> response) {
        Converter<ResponseBody, ApiErrorDTO> converter =
                retrofit.responseBodyConverter(ApiErrorDTO.class, new Annotation[0]);
        ApiErrorDTO error;
        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // A read or parse failure yields a fresh ApiErrorDTO instead of an exception, so
            // callers need no try block.
            return new ApiErrorDTO();
        }

        return error;
    }
}
