/*
 * Sends the org's tag requests through Retrofit and hands each back as an Observable that sends
 * its request when subscribed. Creating a tag posts a JSON bean and returns the new id as a
 * string. Deleting uses @HTTP because Retrofit's @DELETE cannot carry a body, so the id list
 * travels in a DELETE body. The two list calls hit one path and differ only in the name filter.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.AddTagReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TagListRetBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for the org's tags (create, delete, paged list by type and name). Attaching
 * tags to a plant is PlantService's (maintain-s/station/{plantId}/tags).
 */
public interface TagService {

    /**
     * Relative, with no leading slash, so Retrofit resolves it under the base URL's path.
     * getTagList with a null name sends the same query as getTagListByType, because Retrofit
     * leaves out null query values.
     */
    String TAG_PATH = "maintain-s/tag";

    //新增标签,返回标签id
    @Headers("Content-Type: application/json")
    @POST(TAG_PATH)
    Observable<CommonStringRetBean> addTag(@Body AddTagReqBean reqBean);

    //删除标签
    @HTTP(method = "DELETE", path = TAG_PATH, hasBody = true)
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> deleteTag(@Body List<Long> tagIds);

    //按名称搜索标签
    @GET(TAG_PATH + "/list")
    Observable<TagListRetBean> getTagList(@Query("name") String name,
                                          @Query("type") int type,
                                          @Query("order.direction") String direction,
                                          @Query("order.property") String property,
                                          @Query("page") int page,
                                          @Query("size") int size);

    //按类型获取标签
    @GET(TAG_PATH + "/list")
    Observable<TagListRetBean> getTagListByType(@Query("type") int type,
                                                @Query("order.direction") String direction,
                                                @Query("order.property") String property,
                                                @Query("page") int page,
                                                @Query("size") int size);
}
