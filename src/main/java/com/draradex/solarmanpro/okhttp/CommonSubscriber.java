/*
 * Base RxJava subscriber for Retrofit calls that return a BaseRetBean subtype. Subclasses supply
 * onRightReturn for successful results; failures go through onError, which picks a toast per
 * network exception type or, for an HTTP error, parses the error body into the response type and
 * passes it with the status code to onErrorReturn. onFinish ends any pull-to-refresh after the
 * completed or the error path, and a 401 with an activity attached shows a dialog that logs out
 * and restarts at the login screen. The constructors differ only in which activity, refresh view,
 * toast flag and silent server codes they keep.
 */
package com.draradex.solarmanpro.okhttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.ApiException;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.jpush.JpushUtil;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.orhanobut.logger.Logger;
import com.sunbeatsolar.business.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Subscriber;

public abstract class CommonSubscriber<T extends BaseRetBean> extends Subscriber<T> {

    /**
     * Optional; when set, onFinish stops its refresh animation.
     */
    private PullToRefreshBase pulltoRefreshBase;
    /**
     * Starts true unless a constructor says otherwise; onErrorReturn may turn it off for a server
     * code listed in noNeedToastCodes, and it then stays off for this subscriber.
     */
    private boolean isShowToast = true;
    /**
     * The response class used to parse an HTTP error body, resolved reflectively in every
     * constructor.
     */
    private Class<T> clazz;
    /**
     * Null for the refresh-only constructor; then toasts use the application context and a 401
     * shows no dialog.
     */
    private Activity ctx;
    private String[] noNeedToastCodes;

    public CommonSubscriber(PullToRefreshBase pulltoRefreshBase) {
        this.pulltoRefreshBase = pulltoRefreshBase;
        // Reads the generic superclass, so the subscriber must be a subclass that directly names a
        // concrete class as T, e.g. new CommonSubscriber<PlantListRetBean>(activity){...}; a type
        // variable or a non-parameterized superclass makes one of these casts fail at
        // construction.
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractActivity abstractActivity) {
        this.ctx = abstractActivity;
        this.isShowToast = true;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractActivity abstractActivity, PullToRefreshBase pulltoRefreshBase) {
        this.pulltoRefreshBase = pulltoRefreshBase;
        this.ctx = abstractActivity;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractActivity abstractActivity, boolean isShowToast) {
        this.ctx = abstractActivity;
        this.isShowToast = isShowToast;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractActivity ctx, String[] noNeedToastCodes) {
        this.ctx = ctx;
        this.isShowToast = true;
        this.noNeedToastCodes = noNeedToastCodes;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractAppCompatActivity abstractAppCompatActivity) {
        this.ctx = abstractAppCompatActivity;
        this.isShowToast = true;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractAppCompatActivity abstractAppCompatActivity, PullToRefreshBase pulltoRefreshBase) {
        this.pulltoRefreshBase = pulltoRefreshBase;
        this.ctx = abstractAppCompatActivity;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractAppCompatActivity abstractAppCompatActivity, boolean isShowToast) {
        this.ctx = abstractAppCompatActivity;
        this.isShowToast = isShowToast;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    public CommonSubscriber(AbstractAppCompatActivity ctx, String[] noNeedToastCodes) {
        this.ctx = ctx;
        this.isShowToast = true;
        this.noNeedToastCodes = noNeedToastCodes;
        Type superType = getClass().getGenericSuperclass();
        Type innerType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        clazz = (Class<T>) innerType;
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        String msg = "";
        Context context = ctx;
        // Falls back to the application context so toasts work even when no activity was given.
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        T rs = null;
        // SocketTimeoutException and UnknownHostException are IOException subclasses, so these
        // specific checks must stay ahead of the general IOException branch or their own messages
        // would never show.
        if (t instanceof SocketTimeoutException) {
            if (isShowToast) {
                ToastUtil.showShort(context, context.getString(R.string.commonsubscriber_1));
            }
        } else if (t instanceof ConnectTimeoutException) {
            if (isShowToast) {
                ToastUtil.showShort(context, context.getString(R.string.commonsubscriber_2));
            }
        } else if (t instanceof UnknownHostException) {
            if (isShowToast) {
                ToastUtil.showShort(context, context.getString(R.string.commonsubscriber_3));
            }
        } else if (t instanceof IOException) {
            if (isShowToast) {
                ToastUtil.showShort(context, context.getString(R.string.commonsubscriber_4));
            }
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            Response response = httpException.response();
            int code = httpException.code();
            // Without a response or error body, rs stays null and onErrorReturn still runs with
            // only the status code.
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    try {
                        msg = responseBody.string();

                        Logger.i(msg);

                        try {
                            // A body that is not valid JSON for clazz is logged and leaves rs null
                            // rather than ending the error handling.
                            rs = JSONObject.parseObject(msg, clazz);
                        } catch (JSONException e1) {
                            t.printStackTrace();
                            ExceptionUtil.handleException(e1);
                        }
                    } catch (IOException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            }
            onErrorReturn(code, rs);
        } else {
            if (isShowToast) {
                ToastUtil.showShort(context, context.getString(R.string.commonsubscriber_6));
            }
        }

        // Every error, toasted or not, is also passed to ExceptionUtil, and onFinish runs last so
        // the refresh view stops after the error has been handled.
        ExceptionUtil.handleException(new Exception(t));
        onFinish();
    }

    @Override
    public void onNext(T t) {
        onRightReturn(t);
    }

    protected abstract void onRightReturn(T t);

    /**
     * Overridable hook; t is the parsed error body and may be null, in which case the server code
     * stays empty.
     */
    protected void onErrorReturn(int statusCode, T t) {
        String finalMessage = "";
        String code = "";

        Context context = ctx;
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        if (t != null) {
            code = t.getCode();
        }

        String defaultMessage = context.getString(R.string.abshttpresponselistener_1);
        // For example, a 502 formats commonsubscriber_8 with 502, while 404 and 401 leave the
        // message empty and so show no toast.
        switch (statusCode) {
            case 400:
                finalMessage = defaultMessage;
                break;
            case 412:
                // A 412 maps the server's own code to a message; a code listed in noNeedToastCodes
                // clears isShowToast so the message is only recorded.
                finalMessage = ServerErrorHelper.parseServerErrorCode(context, code);
                if (isShowToast) {
                    isShowToast = ServerErrorHelper.checkIsShowToastByCode(code, noNeedToastCodes);
                }
                break;
            case 401:
                if (ctx != null) {
                    // The relogin dialog needs an activity, so with only the application context a
                    // 401 is just recorded.
                    alertReLogin();
                }
                break;
            case 500:
                if (t != null) {
                    // For a 500 the body's message replaces the code, and that message is what
                    // gets checked against noNeedToastCodes and appended to the recorded error.
                    code = t.getMessage();
                    if (isShowToast) {
                        isShowToast = ServerErrorHelper.checkIsShowToastByCode(code, noNeedToastCodes);
                    }
                }
                finalMessage = String.format(context.getString(R.string.commonsubscriber_8), statusCode);
                break;
            case 403:
                finalMessage = context.getString(R.string.no_permission_to_access);
                break;
            case 404:
                break;
            case 405:
                finalMessage = String.format(context.getString(R.string.commonsubscriber_8), statusCode);
                break;
            case 502:
                finalMessage = String.format(context.getString(R.string.commonsubscriber_8), statusCode);
                break;
            default:
                finalMessage = defaultMessage;
                break;
        }

        if (!TextUtils.isEmpty(finalMessage)) {
            if (isShowToast) {
                ToastUtil.showShort(context, finalMessage);
            }
        }

        // The recorded error carries the server code on a second line, message then "\n" then
        // code, and is recorded even when the toast was suppressed.
        String error = finalMessage;
        if (!TextUtils.isEmpty(code)) {
            error = finalMessage + "\n" + code;
        }

        ExceptionUtil.handleException(new ApiException(error));

    }

    /**
     * onCompleted and onError both call this, and RxJava delivers only one of those terminal
     * events per stream, so it runs once per subscription; subclasses may override it for their
     * own cleanup.
     */
    protected void onFinish() {
        if (pulltoRefreshBase != null) {
            pulltoRefreshBase.onRefreshComplete();
        }
    }

    /* 错误码401时弹出重新登录提示对话框，然后再跳转登录界面 */
    private void alertReLogin() {
        // The dialog sets only a positive button and turns off back-key cancel, so the only way
        // out is the relogin path.
        new CustomAlertDialog.Builder(ctx)
                .setCancelByBackKey(false)
                .setTitle(ctx.getResources().getString(R.string.relogin_tip_dialog_title))
                .setMessage(ctx.getResources().getString(R.string.relogin_tip_dialog_message))
                .setPositiveButton(ctx.getResources().getString(R.string.business_plate_doubt_tips_ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ctx != null) {
                                    // Clears the stored user, the saved push serial key and the
                                    // push alias, tags and notifications before closing every
                                    // activity in the stack.
                                    UserDao.getInStance().doLogout();
                                    SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.PUSH_SN, null);
                                    JpushUtil.deleteMyAliasAndTags(MyApplication.getAppContext());
                                    JpushUtil.clearAllNotifications(MyApplication.getAppContext());
                                    ActivityManager.getStackManager().popAllActivitys();

                                    Intent intent = new Intent(ctx, LoginActivity.class);
                                    // CLEAR_TASK with NEW_TASK makes the login screen the root of
                                    // a fresh task, so back cannot return to the logged-out
                                    // screens.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ctx.startActivity(intent);
                                }
                            }
                        }
                )
                .create()
                .show();
    }
}
