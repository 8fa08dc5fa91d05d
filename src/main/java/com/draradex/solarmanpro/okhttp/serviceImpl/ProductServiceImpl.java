/*
 * Fetches the collectors supported for a language; the returned Observable does nothing until
 * subscribed, then runs on io threads, delivers on the main thread, and shows the progress
 * indicator on the stored activity when isShowProgress is true.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.retBean.SupportedProductListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

/**
 * Thin wrapper over the product service, composed with ApiTransformer against the activity given
 * at construction.
 */
public class ProductServiceImpl {
    /**
     * Activity that the progress indicator of every call is attached to.
     */
    private AbstractActivity ctx;

    public ProductServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<SupportedProductListRetBean> getSupportedCollectorList(String language, boolean isShowProgress) {
        return ServiceFactory.instanceProductService().getSupportedCollectorList(language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }
}
