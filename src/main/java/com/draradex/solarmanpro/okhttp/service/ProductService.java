package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.retBean.SupportedProductListRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoint for the product catalogue: the collector (data logger) products that can be
 * added to a plant, named in the given language.
 */
public interface ProductService {

    String PRODUCT_PATH = "device-s/product";

    //获取支持的采集器产品列表
    @GET(PRODUCT_PATH + "/collector")
    Observable<SupportedProductListRetBean> getSupportedCollectorList(@Query("language") String language);
}
