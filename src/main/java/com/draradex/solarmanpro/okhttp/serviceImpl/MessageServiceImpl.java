/*
 * Forwards message requests to the service from ServiceFactory.instanceMessageService(). Each
 * request is composed with ApiTransformer using the activity stored at construction and the
 * caller's progress flag. Every method is one call with its arguments passed unchanged, and the
 * Observable is handed back without subscribing.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.ReadMessageReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageNewListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderMessageListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class MessageServiceImpl {
    /**
     * Activity given to ApiTransformer by every method; set only in the constructor.
     */
    private AbstractActivity ctx;

    public MessageServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Token-based list. getMessageNewList below takes the same single token but calls a different
     * service method with its own result type.
     */
    public Observable<MessageListRetBean> getMessageList(String token, boolean isShowProgress) {
        return ServiceFactory.instanceMessageService().getMessageList(token)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<MessageNewListRetBean> getMessageNewList(String token,
            boolean isShowProgress) {
        return ServiceFactory.instanceMessageService().getMessageNewList(token)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Paged by pageNumber and pageSize from startDate; no end date is sent, unlike the detail and
     * order lists.
     */
    public Observable<AlertMessageListRetBean> getAlertMessageList(String sign, int pageNumber,
            int pageSize,
            String startDate, boolean isShowProgress) {
        return ServiceFactory.instanceMessageService()
                .getAlertMessageList(sign, pageNumber, pageSize, startDate)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * deviceIds travels as one String, so several ids must already be combined into it by the
     * caller, and it is sent alongside the sdate and edate bounds.
     */
    public Observable<AlertMessageDetailListRetBean> getAlertMessageDetailList(String sign,
            int pageNumber,
            int pageSize, String deviceIds, String sdate, String edate, boolean isShowProgress) {
        return ServiceFactory.instanceMessageService()
                .getAlertMessageDetailList(sign, pageNumber, pageSize, deviceIds, sdate, edate)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Same argument shape as getAlertMessageDetailList, but calls the order-message method and
     * returns OrderMessageListRetBean.
     */
    public Observable<OrderMessageListRetBean> getOrderMessageList(String sign, int pageNumber,
            int pageSize,
            String deviceIds, String sDate, String eDate, boolean isShowProgress) {
        return ServiceFactory.instanceMessageService()
                .getOrderMessageList(sign, pageNumber, pageSize, deviceIds, sDate, eDate)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Sends the request bean as built by the caller; the answer is a plain BaseRetBean with no
     * typed payload.
     */
    public Observable<BaseRetBean> readMessage(ReadMessageReqBean readMessageReqBean,
            boolean isShowProgress) {
        return ServiceFactory.instanceMessageService().readMessage(readMessageReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * The only method here that sends no request data; the count comes back inside a
     * CommonStringRetBean.
     */
    public Observable<CommonStringRetBean> getUnreadMessageNum(boolean isShowProgress) {
        return ServiceFactory.instanceMessageService().getUnreadMessageNum()
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }
}
