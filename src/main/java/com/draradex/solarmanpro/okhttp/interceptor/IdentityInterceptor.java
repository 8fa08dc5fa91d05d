package com.draradex.solarmanpro.okhttp.interceptor;

import android.content.Context;

import com.draradex.solarmanpro.util.AppUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server who is calling: the app's current language and its version go with every
 * request as the "language" and "appVersion" headers. Both are read per request, so a language
 * switch reaches the next call.
 */
public class IdentityInterceptor implements Interceptor {

    private Context ctx;

    public IdentityInterceptor(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("language", AppUtil.getLan(ctx));
        // versionName may be null, and okhttp refuses a null header value.
        String version = AppUtil.getVersion(ctx);
        if (version != null) {
            builder.header("appVersion", version);
        }
        return chain.proceed(builder.build());
    }
}
