package com.draradex.solarmanpro.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Last step before a request leaves: every reply, success or error, is read as JSON (the fastjson
 * converter and CommonSubscriber's error parsing), so JSON is asked for unless the request already
 * names what it accepts.
 */
public class PreprocessInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Accept") == null) {
            request = request.newBuilder()
                    .header("Accept", "application/json")
                    .build();
        }
        return chain.proceed(request);
    }
}
