/*
 * Adds, deletes and lists tags through the tag service. Each method returns an Observable that
 * does nothing until subscribed, then runs on io threads and delivers on the main thread, with the
 * progress indicator on the stored activity when isShowProgress is true.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.AddTagReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TagListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.List;

import rx.Observable;

/**
 * Thin wrappers over the tag service, composed with ApiTransformer against the activity given at
 * construction.
 */
public class TagServiceImpl {
    /**
     * Activity that the progress indicator of every call is attached to.
     */
    private AbstractActivity ctx;

    public TagServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * The new tag's id comes back as the common string.
     */
    public Observable<CommonStringRetBean> addTag(AddTagReqBean reqBean, boolean isShowProgress) {
        return ServiceFactory.instanceTagService().addTag(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * All ids in tagIds go to the service in this one call.
     */
    public Observable<BaseRetBean> deleteTag(List<Long> tagIds, boolean isShowProgress) {
        return ServiceFactory.instanceTagService().deleteTag(tagIds)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * All six query values are passed through unchanged; how they filter, sort and page the result
     * is decided by the service.
     */
    public Observable<TagListRetBean> getTagList(String name, int type, String direction, String property, int page, int size, boolean isShowProgress) {
        return ServiceFactory.instanceTagService().getTagList(name, type, direction, property, page, size)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Like getTagList without a name argument, but it calls the service's separate by-type query.
     */
    public Observable<TagListRetBean> getTagListByType(int type, String direction, String property, int page, int size, boolean isShowProgress) {
        return ServiceFactory.instanceTagService().getTagListByType(type, direction, property, page, size)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }
}
