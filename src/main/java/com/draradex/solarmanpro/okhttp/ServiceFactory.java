/*
 * Holds one Retrofit instance, built when the class loads, and creates the app's API service
 * interfaces from it. Every request passes through the identity, token and preprocess interceptors
 * in that order, uses fixed timeouts, is converted with the fastjson-based converter, and service
 * methods can return RxJava types through the RxJava call adapter. Each instanceXxxService call
 * makes a new proxy, but all proxies share the same client and base URL.
 */
package com.draradex.solarmanpro.okhttp;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.okhttp.adapter.IgenFastJsonConverterFactory;
import com.draradex.solarmanpro.okhttp.interceptor.AddTokenInterceptor;
import com.draradex.solarmanpro.okhttp.interceptor.IdentityInterceptor;
import com.draradex.solarmanpro.okhttp.interceptor.PreprocessInterceptor;
import com.draradex.solarmanpro.okhttp.service.AlertService;
import com.draradex.solarmanpro.okhttp.service.CommonService;
import com.draradex.solarmanpro.okhttp.service.DeviceService;
import com.draradex.solarmanpro.okhttp.service.LoginService;
import com.draradex.solarmanpro.okhttp.service.MessageService;
import com.draradex.solarmanpro.okhttp.service.OperationService;
import com.draradex.solarmanpro.okhttp.service.OrderService;
import com.draradex.solarmanpro.okhttp.service.PlantService;
import com.draradex.solarmanpro.okhttp.service.ProductService;
import com.draradex.solarmanpro.okhttp.service.TagService;
import com.draradex.solarmanpro.okhttp.service.UserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceFactory {
    public static final String BASE_URL = "https://api.example";
    private Retrofit retrofit;
    private static ServiceFactory instance ;

    static {
        instance = new ServiceFactory();
    }

    private ServiceFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The base URL is read only here; Retrofit keeps this first value for the life of the
        // process, so a later change in BaseUrlHelper does not reach these services.
        String baseUrl = BaseUrlHelper.formatBaseUrl();

        // identity拦截器
        builder.addInterceptor(new IdentityInterceptor(MyApplication.getAppContext()));
        // addToken拦截器
        builder.addInterceptor(new AddTokenInterceptor(MyApplication.getAppContext()));
        // OkHttp runs application interceptors in the order added, so PreprocessInterceptor sees
        // the request only after the identity and token interceptors have handled it.
        builder.addInterceptor(new PreprocessInterceptor());

        // Allows 15 s to connect and 45 s each for reading and writing; exceeding them fails the
        // call with a timeout that CommonSubscriber turns into a toast.
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);               // 连接超时时间
        builder.readTimeout(45000, TimeUnit.MILLISECONDS);                  // 读超时时间
        builder.writeTimeout(45000, TimeUnit.MILLISECONDS);                 // 写超时时间

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(IgenFastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public static LoginService instanceLoginService() {
        // retrofit.create returns a new proxy on each call; callers may keep one, since every
        // proxy shares this client.
        return instance.retrofit.create(LoginService.class);
    }

    public static UserService instanceUserService() {
        return instance.retrofit.create(UserService.class);
    }

    public static PlantService instancePlantService() {
        return instance.retrofit.create(PlantService.class);
    }

    public static CommonService instanceCommonService() {
        return instance.retrofit.create(CommonService.class);
    }

    public static ProductService instanceProductService() {
        return instance.retrofit.create(ProductService.class);
    }

    public static DeviceService instanceDeviceService() {
        return instance.retrofit.create(DeviceService.class);
    }

    public static AlertService instanceAlertService() {
        return instance.retrofit.create(AlertService.class);
    }

    public static OperationService instanceOperationService() {
        return instance.retrofit.create(OperationService.class);
    }

    public static TagService instanceTagService() {
        return instance.retrofit.create(TagService.class);
    }

    public static MessageService instanceMessageService() {
        return instance.retrofit.create(MessageService.class);
    }

    public static OrderService instanceOrderService() {
        return instance.retrofit.create(OrderService.class);
    }
}
