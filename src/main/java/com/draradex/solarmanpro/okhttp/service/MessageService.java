/*
 * Declares the message endpoints as a Retrofit interface. Retrofit builds an implementation whose
 * methods turn their arguments into HTTP requests, and each method returns an rx.Observable of the
 * parsed response bean. Every call except readMessage is a GET with query or path parameters;
 * readMessage sends a JSON body in a POST. The paged lists share page and size parameters, and two
 * of them also take order.direction/order.property sort parameters. No state is shared between
 * calls, so they can be made in any order.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.ReadMessageReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageNewListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderMessageListRetBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MessageService {

    /**
     * The path has no leading slash, so MESSAGE_PATH + "/msg-item" becomes
     * message-s/message/msg-item and resolves relative to the base URL's path; a leading slash
     * would resolve from the host root instead. As an interface field it is implicitly public
     * static final, which makes it a compile-time constant that the annotations can use.
     */
    String MESSAGE_PATH = "message-s/message";

    /**
     * 获取消息列表
     *
     * @param language 语言
     * @return
     */
    @GET(MESSAGE_PATH + "/msg-category")
    Observable<MessageListRetBean> getMessageList(@Query("lan") String language);

    /**
     * 未读消息总数
     *
     * @return
     */
    @GET(MESSAGE_PATH + "/unreaded/total")
    Observable<CommonStringRetBean> getUnreadMessageNum();

    /**
     * 获取消息列表(New)
     *
     * @param language 语言
     * @return
     */
    @GET(MESSAGE_PATH + "/msg-item")
    Observable<MessageNewListRetBean> getMessageNewList(@Query("lan") String language);

    /**
     * 告警信息列表
     *
     * @param id        告警id
     * @param page      页码
     * @param size      每页显示数量
     * @param direction 排序方式
     * @param by        排序字段
     * @param language  语言
     * @return
     */
    @GET(MESSAGE_PATH + "/search/{alertId}")
    Observable<AlertMessageDetailListRetBean> getAlertMessageDetailList(@Path("alertId") String id,
                                                                        @Query("page") int page,
                                                                        @Query("size") int size,
                                                                        @Query("order.direction") String direction,
                                                                        @Query("order.property") String by,
                                                                        @Query("language") String language);

    /**
     * 获取告警记录列表
     *
     * @param msgType  消息类型
     * @param page     页码
     * @param size     每页显示数量
     * @param language 语言
     * @return
     */
    @GET(MESSAGE_PATH + "/msg-alert")
    Observable<AlertMessageListRetBean> getAlertMessageList(@Query("msgType") String msgType,
                                                            @Query("page") int page,
                                                            @Query("size") int size,
                                                            @Query("lan") String language);

    /**
     * 修改消息
     *
     * @param body 请求参数
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST(MESSAGE_PATH + "/msg-change")
    Observable<BaseRetBean> readMessage(@Body ReadMessageReqBean body);

    /**
     * 获取工单消息列表
     *
     * @param msgType   消息类型
     * @param page      显示页码
     * @param size      每页数量
     * @param direction 排序规则
     * @param by        排序字段
     * @param language  语言
     * @return
     */
    @GET(MESSAGE_PATH + "/msg-workOrder")
    Observable<OrderMessageListRetBean> getOrderMessageList(@Query("msgType") String msgType,
                                                            @Query("page") int page,
                                                            @Query("size") int size,
                                                            @Query("order.direction") String direction,
                                                            @Query("order.property") String by,
                                                            @Query("lan") String language);
}
