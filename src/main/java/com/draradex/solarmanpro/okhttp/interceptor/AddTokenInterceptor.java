/*
 * Attaches the stored access token as an "authorization" header to each outgoing request whose URL
 * contains none of the whitelisted fragments, and stops such a call before it is sent when no
 * token is stored. intercept asks isNeedVerify, then either forwards the request unchanged or
 * forwards the copy built by formNewRequest. The other helpers add a uid value to the query
 * string, a form body or a multipart body, build a 12-character signature from an MD5 string,
 * flatten a form body, or cut scheme, host and port from a URL. formSign is the only one that
 * changes shared state, the time counter.
 */
package com.draradex.solarmanpro.okhttp.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.exception.TokenInvalideException;
import com.draradex.solarmanpro.util.EncryptUtils;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddTokenInterceptor implements Interceptor {

    /**
     * Starts at the construction time in milliseconds and grows by one on each formSign call, so
     * two signatures over the same timestamp and path still hash different strings.
     */
    private long time;

    private final String key = "YOUR_SIGN_KEY";

    private Context ctx;

    public AddTokenInterceptor(Context ctx) {
        this.ctx = ctx;
        time = System.currentTimeMillis();
    }

    /**
     * Matched by substring, so a URL containing one of these fragments anywhere, including in its
     * query string, skips the token check.
     */
    private final String[] WHITE_LIST = {
            "oauth/token"                //登录功能
            , "region-s/dict/"
            , "region-s/ip/"
            , "region-s/area/"
            , "acc/user/email"           //通过邮箱注册
            , "acc/user/phone-number"    // 通过手机号注册
            , "announcement-s/announcement/content" // 通知详情信息
            , "announcement-s/app/upgrade/latest-version"   //最后版本信息
            , "announcement-s/app/upgrade/add-version"  //版本数add
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if (isNeedVerify(url)) {
            // 在需要验证的接口中，如果token是空则直接拦截
            String wholeAccessToken = UserDao.getInStance().getWholeAccessToken();
            // Throwing before chain.proceed means the request is never sent, and the caller gets
            // the exception instead of a response.
            if (TextUtils.isEmpty(wholeAccessToken)) {
                throw new TokenInvalideException("igen token is null");
            }
            // addHeader appends rather than replaces, so a request that already carries an
            // authorization header goes out with two.
            Request newRequest = formNewRequest(request, wholeAccessToken);
            return chain.proceed(newRequest);
        }
        return chain.proceed(request);
    }

    /**
     * Returns true (token required) for a null or empty URL or an empty whitelist, and false on
     * the first contained fragment; for example ".../oauth/token?x=1" gives false and
     * ".../station/list" gives true.
     */
    private boolean isNeedVerify(String url) {
        if (url == null || url.equals("")) {
            return true;
        }
        if (WHITE_LIST == null || WHITE_LIST.length <= 0) {
            return true;
        }
        for (String whiteUrl : WHITE_LIST) {
            if (url.contains(whiteUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The uid is -1 when no user is stored, and a stored uid of 0 is also sent as "-1", so the two
     * cases look alike; uid 42 adds "uid=42" after any existing query parameters.
     */
    private synchronized Request formNewRequestAddParameter(Request request){

        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null?-1:userBean.getUid();
        HttpUrl urlBuild = request.url()
                .newBuilder()
                .addQueryParameter("uid", uid == 0 ? "-1" : uid + "")
                .build();
        return request.newBuilder()
                .url(urlBuild)
                .build();
    }

    /**
     * uid goes first, then each old field is copied with its already-encoded name and value, so
     * nothing is encoded twice; the body must be a FormBody or the cast fails.
     */
    private synchronized Request formNewRequestAddParameterToFormBody(Request request){
        StringBuilder reBuildUrl = new StringBuilder();
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null?-1:userBean.getUid();
        FormBody.Builder newBuilder = new FormBody.Builder();

        final FormBody oldFormBody = (FormBody) request.body();
        newBuilder.add("uid", uid == 0 ? "-1" : uid + "");
        reBuildUrl.append(request.url().toString());
        reBuildUrl.append("?");
        reBuildUrl.append("uid="+(uid == 0 ? "-1" : uid + ""));

        for (int i = 0; i < oldFormBody.size(); i++) {
            newBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
            reBuildUrl.append("&");
            reBuildUrl.append(oldFormBody.name(i));
            reBuildUrl.append("=");
            reBuildUrl.append(oldFormBody.value(i));
        }
        final FormBody newFormBody = newBuilder.build();
        return request.newBuilder()
                .url(request.url())
                .method(request.method(), newFormBody)
                .build();
    }

    /**
     * Same uid rule, added as the first form-data part, ahead of the original parts in their
     * order; the body must be a MultipartBody.
     */
    private synchronized Request formNewRequestAddParameterToMultipartBody(Request request){

        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null?-1:userBean.getUid();

        MultipartBody.Builder newBuilder = new MultipartBody.Builder();
        MultipartBody oldBody = (MultipartBody) request.body();
        newBuilder.addFormDataPart("uid", uid == 0 ? "-1" : uid + "");
        for (int i = 0; i < oldBody.size(); i++) {
            newBuilder.addPart(oldBody.part(i));
        }

        MultipartBody newBody = newBuilder.build();

        return request.newBuilder()
                .url(request.url())
                .method(request.method(), newBody)
                .build();
    }

    private synchronized Request formNewRequest(Request request, String wholeToken) {
        return request.newBuilder()
                .addHeader("authorization", wholeToken)
                .build();
    }

    /**
     * Hashes timestamp, counter, apiPath and key, then keeps three 4-character slices taken from
     * the start, the middle and the end; for a 32-character digest these are indexes 0–3, 16–19
     * and 28–31.
     */
    private String formSign(String apiPath, String timestamp) {
        time = time + 1;
        String str = timestamp
                + new BigDecimal("" + time).toPlainString()
                + apiPath
                + key;

        String md5Str = EncryptUtils.encryptMD5ToString(str);

        int length = md5Str.length();
        String frontStr = md5Str.substring(0, 4);
        String midStr = md5Str.substring(length / 2, length / 2 + 4);
        String lastStr = md5Str.substring(length - 4, length);

        return frontStr + midStr + lastStr;
    }

    /**
     * Joins encoded name=value pairs with "&", for example a=1&b=2; a body that is not a FormBody,
     * including null, gives an empty string.
     */
    private String convertRequestBodyToString(RequestBody body) {
        StringBuffer sb = new StringBuffer();

        if (body instanceof FormBody) {

            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                if (i > 0) {
                    sb.append("&");
                }

                sb.append(formBody.encodedName(i)).append('=')
                        .append(formBody.encodedValue(i));
            }
        }

        return sb.toString();
    }

    private String clipUrlDropSchemeAndHostAndPort(HttpUrl httpUrl){
        String scheme = httpUrl.scheme();
        String host = httpUrl.host();
        int port = httpUrl.port();
        return httpUrl.toString().replace(scheme + "://" + host + ":" + port, "");
    }
}
