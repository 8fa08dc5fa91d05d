/*
 * Declares the Retrofit contract the client uses to talk to the plant-management HTTP service:
 * searching, following, creating, editing and deleting plants; attaching collectors, child
 * devices, tags, pictures and related members, users and businesses; and reading device lists,
 * layout data and power-history statistics. Retrofit turns each annotated method into one request.
 * It builds the URL from a path constant below, fills each {placeholder} from the matching @Path
 * argument, appends the @Query arguments and serializes any @Body argument. Each method returns an
 * RxJava 1 Observable that emits the decoded response bean once a caller subscribes. Some
 * endpoints take a plantId and others a systemId in the same path position, so the argument name,
 * not the prefix, says which id to pass.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToMemberReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.CreatePlantReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.EditPlantDeviceReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.EditPlantReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.MeterConfigReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.PlantCumulativeElecInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.UploadPlantPictureReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CheckIsCanAddCollectorRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ChildDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceLastDateRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MeterSpecificationRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBatteryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCRelationsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCollectorListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCombinerBoxRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCommonDeviceRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCreateRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDtuRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantEpmRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantFanRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantHybridPowerSystemRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantInverterListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutPowerRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListMapRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMapDialogInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMeterListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMeterUnconfiguredListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMicroInverterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantOutPermissionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPictureListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPvModuleListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationMembersRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRepeaterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSmartMeterRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStorageFlowInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSupportedDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantTagListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantWeatherStationListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemStructureRetBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Has no implementation of its own; a Retrofit instance creates the proxy, and every call on that
 * proxy becomes an HTTP request relative to that instance's base URL.
 */
public interface PlantService {

    /**
     * Interface fields are implicitly public static final compile-time constants, which is what
     * lets the annotations below concatenate them into their path values. None starts with a
     * slash, so each resolves relative to the base URL's path rather than replacing it.
     */
    String PLANT_PATH = "maintain-s/operating/station";

    /**
     * Lies under the PLANT_PATH prefix; only the paged plant search posts to it.
     */
    String PLANT_LIST_PATH = "maintain-s/operating/station/search";

    /**
     * Base for per-plant resources such as detail, follow, images, tags and member or business
     * relations, and also for creating, editing and deleting plants themselves.
     */
    String PLANT_BASE_PATH = "maintain-s/station";

    String LAYOUT_PATH = "maintain-s/layout";

    /**
     * Prefix for device and gateway operations; the plant id follows it directly, as in
     * maintain-s/power/system/{plantId}/gateway.
     */
    String PLANT_DEVICE_PATH = "maintain-s/power/system";

    /**
     * Holds both per-system reads such as real-time data, summary and tree, and the global
     * device-type catalogue at /device/deviceType.
     */
    String SYSTEM_PATH = "maintain-s/operating/system";

    String SYSTEM_BASE_PATH = "maintain-s/system";

    /**
     * Equals SYSTEM_BASE_PATH followed by /layout; used only by the four layout-power statistics
     * calls.
     */
    String SYSTEM_LAYOUT_PATH = "maintain-s/system/layout";

    /**
     * The four history calls under this prefix key on systemId, while the two generation-plan
     * calls under it key on plantId.
     */
    String PLANT_POWER_HISTORY_PATH = "maintain-s/history/power";

    /**
     * Battery history under this prefix is keyed by plantId, unlike the systemId-keyed calls under
     * PLANT_POWER_HISTORY_PATH.
     */
    String PLANT_POWER_BATTERY_HISTORY_PATH = "maintain-s/history/batteryPower";

    String ASSOCIATE_PLANT_TO_MEMBER_PATH = "maintain-s/station/assignment/member";

    String ASSOCIATE_PLANT_TO_BUSINESS_PATH = "maintain-s/station/addRelated/business";

    String ASSOCIATE_PLANT_TO_C_USER_PATH = "maintain-s/station/addRelated/user";

    /**
     * Paging and sort values go in the query string while the filter travels as the JSON body.
     * page and size are ints, so they are always sent. If the sort or sortType argument is null,
     * Retrofit omits that parameter. For example, page 2, size 20 and null sort fields produce
     * search?page=2&size=20. The argument named sort fills order.direction and sortType fills
     * order.property.
     */
    @Headers("Content-Type: application/json")
    @POST(PLANT_LIST_PATH)
    rx.Observable<PlantListRetBean> getPlantList(@Query("page") int page,
                                                 @Query("size") int size,
                                                 @Query("order.direction") String sort,
                                                 @Query("order.property") String sortType,
                                                 @Body GetPlantListReqBean getPlantListReqBean
    );

    /**
     * Takes the same filter bean as getPlantList but has no paging or sort parameters, and it
     * decodes into the map-specific bean PlantListMapRetBean.
     */
    @Headers("Content-Type: application/json")
    @POST(PLANT_PATH + "/stationView/search")
    rx.Observable<PlantListMapRetBean> getPlantList4Map(@Body GetPlantListReqBean getPlantListReqBean
    );

    /**
     * Marks the given plants as followed. The ids go in the request body, not the URL, so one call
     * can follow several plants.
     */
    @POST(PLANT_BASE_PATH + "/follow")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> addAttentionPlant(@Body List<Long> plantIds);

    @HTTP(method = "DELETE", path = PLANT_BASE_PATH + "/follow", hasBody = true)
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> deleteAttentionPlant(@Body List<Long> plantIds);

    /**
     * Reads the follow state for a single plant; the answer comes back in a CommonStringRetBean
     * rather than as a boolean.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/follow")
    rx.Observable<CommonStringRetBean> checkIsAttention(@Path("plantId") String plantId);

    /**
     * Read side of the metering settings; updatePlantCumulativeElecInfo writes to the sibling
     * meteringMethod path.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/metering")
    rx.Observable<PlantCumulativeElecInfoRetBean> getPlantCumulativeElecInfo(@Path("plantId") String plantId);

    /**
     * Posts the metering settings read by getPlantCumulativeElecInfo, but to /meteringMethod
     * rather than /metering.
     */
    @POST(PLANT_BASE_PATH + "/{plantId}/meteringMethod")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> updatePlantCumulativeElecInfo(@Path("plantId") String plantId, @Body PlantCumulativeElecInfoReqBean reqBean);

    /**
     * The flag is sent as authOpen=true or authOpen=false in the query string; this POST declares
     * no body parameter.
     */
    @POST(PLANT_BASE_PATH + "/{plantId}/auth/config")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> updatePlantAuthorizeLimitedState(@Path("plantId") String plantId, @Query("authOpen") boolean isLimitedStateOpen);

    /**
     * The {systemId} segment sits directly under SYSTEM_PATH, so a plant id passed here would
     * address a different resource.
     */
    @GET(SYSTEM_PATH + "/{systemId}")
    rx.Observable<PlantRealTimeRetBean> getPlantRealTime(@Path("systemId") String systemId);

    /**
     * A null language is left out of the query. The detail call below hits /detail on the same
     * base with the same two arguments.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}")
    rx.Observable<PlantBasicInfoRetBean> getPlantBasicInfo(@Path("plantId") String plantId, @Query("language") String language);

    /**
     * Same arguments as getPlantBasicInfo but the /detail sub-resource, decoded into
     * PlantDetailRetBean.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/detail")
    rx.Observable<PlantDetailRetBean> getPlantDetail(@Path("plantId") String plantId, @Query("language") String language);

    /**
     * Template for the per-plant device list family that follows, each naming its device kind in
     * the last path segment. systemId, deviceState, sn, sort and sortType are all Strings, so
     * passing them in the wrong order still compiles and silently filters on the wrong field. Any
     * of them left null is dropped from the query, while page and size are always sent.
     */
    @GET(PLANT_PATH + "/{plantId}/combinerBox")
    rx.Observable<PlantCombinerBoxRetBean> getPlantCombinerBoxList(@Path("plantId") String plantId,
                                                                   @Query("systemId") String systemId,
                                                                   @Query("deviceState") String deviceState,
                                                                   @Query("page") int page,
                                                                   @Query("size") int size,
                                                                   @Query("sn") String sn,
                                                                   @Query("order.direction") String sort,
                                                                   @Query("order.property") String sortType
    );

    /**
     * Same parameter set as the combiner-box list; the /weather segment selects weather-station
     * devices.
     */
    @GET(PLANT_PATH + "/{plantId}/weather")
    rx.Observable<PlantWeatherStationListRetBean> getPlantWeatherStationList(@Path("plantId") String plantId,
                                                                             @Query("systemId") String systemId,
                                                                             @Query("deviceState") String deviceState,
                                                                             @Query("page") int page,
                                                                             @Query("size") int size,
                                                                             @Query("sn") String sn,
                                                                             @Query("order.direction") String sort,
                                                                             @Query("order.property") String sortType
    );

    /**
     * The /DTU segment is upper case in the path and is sent as written.
     */
    @GET(PLANT_PATH + "/{plantId}/DTU")
    rx.Observable<PlantDtuRetBean> getPlantDtuList(@Path("plantId") String plantId,
                                                   @Query("systemId") String systemId,
                                                   @Query("deviceState") String deviceState,
                                                   @Query("page") int page,
                                                   @Query("size") int size,
                                                   @Query("sn") String sn,
                                                   @Query("order.direction") String sort,
                                                   @Query("order.property") String sortType
    );

    /**
     * Lists collectors already bound to the plant; addCollector2Plant and checkCollectorIsCanAdd
     * work with the same devices under other prefixes.
     */
    @GET(PLANT_PATH + "/{plantId}/collector")
    rx.Observable<PlantCollectorListRetBean> getPlantCollectorList(@Path("plantId") String plantId,
                                                                   @Query("systemId") String systemId,
                                                                   @Query("deviceState") String deviceState,
                                                                   @Query("page") int page,
                                                                   @Query("size") int size,
                                                                   @Query("sn") String sn,
                                                                   @Query("order.direction") String sort,
                                                                   @Query("order.property") String sortType
    );

    /**
     * Smart-meter list; separate from the /meter list below, which decodes into a different bean.
     */
    @GET(PLANT_PATH + "/{plantId}/smartMeter")
    rx.Observable<PlantSmartMeterRetBean> getPlantSmartMeterList(@Path("plantId") String plantId,
                                                                 @Query("systemId") String systemId,
                                                                 @Query("deviceState") String deviceState,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size,
                                                                 @Query("sn") String sn,
                                                                 @Query("order.direction") String sort,
                                                                 @Query("order.property") String sortType
    );

    /**
     * Same filters as the other device lists; the plant's inverters come back in
     * PlantInverterListRetBean.
     */
    @GET(PLANT_PATH + "/{plantId}/inverter")
    rx.Observable<PlantInverterListRetBean> getPlantInverterList(@Path("plantId") String plantId,
                                                                 @Query("systemId") String systemId,
                                                                 @Query("deviceState") String deviceState,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size,
                                                                 @Query("sn") String sn,
                                                                 @Query("order.direction") String sort,
                                                                 @Query("order.property") String sortType
    );

    /**
     * Hybrid power systems use the same query set as the other device lists.
     */
    @GET(PLANT_PATH + "/{plantId}/hybridPower")
    rx.Observable<PlantHybridPowerSystemRetBean> getPlantHybridPowerSystemList(@Path("plantId") String plantId,
                                                                               @Query("systemId") String systemId,
                                                                               @Query("deviceState") String deviceState,
                                                                               @Query("page") int page,
                                                                               @Query("size") int size,
                                                                               @Query("sn") String sn,
                                                                               @Query("order.direction") String sort,
                                                                               @Query("order.property") String sortType
    );

    /**
     * General meter list under PLANT_PATH; meter specification and configuration instead go
     * through PLANT_DEVICE_PATH.
     */
    @GET(PLANT_PATH + "/{plantId}/meter")
    rx.Observable<PlantMeterListRetBean> getPlantMeterList(@Path("plantId") String plantId,
                                                           @Query("systemId") String systemId,
                                                           @Query("deviceState") String deviceState,
                                                           @Query("page") int page,
                                                           @Query("size") int size,
                                                           @Query("sn") String sn,
                                                           @Query("order.direction") String sort,
                                                           @Query("order.property") String sortType
    );

    /**
     * Paged like the device lists but without systemId, deviceState or sn filters, and it lives
     * under PLANT_BASE_PATH rather than PLANT_PATH.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/images")
    rx.Observable<PlantPictureListRetBean> getPlantPictureList(@Path("plantId") String plantId,
                                                               @Query("page") int page,
                                                               @Query("size") int size,
                                                               @Query("order.direction") String sort,
                                                               @Query("order.property") String sortType);

    /**
     * Builds the same URL template as deleteRelateBusiness, so for equal ids both methods send an
     * identical DELETE request.
     */
    @DELETE(PLANT_BASE_PATH + "/{plantId}/deleteRelated/business/{relationId}")
    rx.Observable<BaseRetBean> releasePlant(@Path("plantId") String plantId, @Path("relationId") String relationId);

    /**
     * Removes one related end user; the entityId is percent-encoded into the path, so an id
     * containing a slash stays a single segment.
     */
    @HTTP(method = "DELETE", path = PLANT_BASE_PATH + "/{plantId}/deleteRelated/user/{entityId}")
    rx.Observable<BaseRetBean> deleteRelateUser(@Path("plantId") String plantId, @Path("entityId") String entityId);

    /**
     * Counterpart of associatePlant2Business, removing one business relation by its entity id.
     */
    @HTTP(method = "DELETE", path = PLANT_BASE_PATH + "/{plantId}/deleteRelated/business/{entityId}")
    rx.Observable<BaseRetBean> deleteRelateBusiness(@Path("plantId") String plantId, @Path("entityId") String entityId);

    /**
     * Removes a member assignment made by associatePlant2Member; here the path segment is the
     * member's userId.
     */
    @HTTP(method = "DELETE", path = PLANT_BASE_PATH + "/{plantId}/assignment/member/{userId}")
    rx.Observable<BaseRetBean> deleteRelateMember(@Path("plantId") String plantId, @Path("userId") String userId);

    /**
     * Reads the external-role permission data for one plant.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/outRole")
    rx.Observable<PlantOutPermissionInfoRetBean> getPlantOutPermissionInfo(@Path("plantId") String plantId);

    /**
     * Lists the child devices reachable through one gateway. deviceSn is an optional query filter
     * and is dropped when null.
     */
    @GET(PLANT_DEVICE_PATH + "/gateway/{gatewaySn}/device")
    rx.Observable<ChildDeviceListRetBean> getDeviceListInGateway(@Path("gatewaySn") String gatewaySn,
                                                                 @Query("deviceSn") String deviceSn,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size);

    /**
     * Variant that puts a sensor segment before the gateway serial and has no deviceSn filter. For
     * example, sensor "x" and gateway "G1" give .../gateway/x/G1/device.
     */
    @GET(PLANT_DEVICE_PATH + "/gateway/{sensor}/{gatewaySn}/device")
    rx.Observable<ChildDeviceListRetBean> getDeviceListInGatewayBySensor(@Path("sensor") String sensor,
                                                                         @Path("gatewaySn") String gatewaySn,
                                                                         @Query("page") int page,
                                                                         @Query("size") int size);

    /**
     * Addresses the picture only by its own id; no plant id is part of this URL.
     */
    @DELETE(PLANT_BASE_PATH + "/image/{pictureId}")
    rx.Observable<BaseRetBean> deletePlantPicture(@Path("pictureId") String pictureId);

    /**
     * Creates a picture record and returns a CommonStringRetBean. editPlantPicture posts the same
     * bean type to /image/{pictureId}.
     */
    @POST(PLANT_BASE_PATH + "/image")
    @Headers("Content-Type: application/json")
    rx.Observable<CommonStringRetBean> addPlantPicture(@Body UploadPlantPictureReqBean uploadPlantPictureReqBean);

    /**
     * Same body as addPlantPicture; the extra pictureId segment is what makes this an update of an
     * existing picture instead of a new one.
     */
    @POST(PLANT_BASE_PATH + "/image/{pictureId}")
    @Headers("Content-Type: application/json")
    rx.Observable<CommonStringRetBean> editPlantPicture(@Path("pictureId") String pictureId, @Body UploadPlantPictureReqBean uploadPlantPictureReqBean);

    /**
     * Fan devices, with the same eight-parameter shape as the other device lists.
     */
    @GET(PLANT_PATH + "/{plantId}/fan")
    rx.Observable<PlantFanRetBean> getPlantFanList(@Path("plantId") String plantId,
                                                                               @Query("systemId") String systemId,
                                                                               @Query("deviceState") String deviceState,
                                                                               @Query("page") int page,
                                                                               @Query("size") int size,
                                                                               @Query("sn") String sn,
                                                                               @Query("order.direction") String sort,
                                                                               @Query("order.property") String sortType
    );

    /**
     * The /epm segment is lower case; the parameter order matches the combiner-box list.
     */
    @GET(PLANT_PATH + "/{plantId}/epm")
    rx.Observable<PlantEpmRetBean> getPlantEpmList(@Path("plantId") String plantId,
                                                   @Query("systemId") String systemId,
                                                   @Query("deviceState") String deviceState,
                                                   @Query("page") int page,
                                                   @Query("size") int size,
                                                   @Query("sn") String sn,
                                                   @Query("order.direction") String sort,
                                                   @Query("order.property") String sortType
    );

    /**
     * Micro-inverters have their own endpoint and response bean, separate from
     * getPlantInverterList.
     */
    @GET(PLANT_PATH + "/{plantId}/microInverter")
    rx.Observable<PlantMicroInverterRetBean> getPlantMicroInverterList(@Path("plantId") String plantId,
                                                                       @Query("systemId") String systemId,
                                                                       @Query("deviceState") String deviceState,
                                                                       @Query("page") int page,
                                                                       @Query("size") int size,
                                                                       @Query("sn") String sn,
                                                                       @Query("order.direction") String sort,
                                                                       @Query("order.property") String sortType
    );

    /**
     * Battery devices for the plant or one system within it, paged and sortable like the others.
     */
    @GET(PLANT_PATH + "/{plantId}/battery")
    rx.Observable<PlantBatteryRetBean> getPlantBatteryList(@Path("plantId") String plantId,
                                                           @Query("systemId") String systemId,
                                                           @Query("deviceState") String deviceState,
                                                           @Query("page") int page,
                                                           @Query("size") int size,
                                                           @Query("sn") String sn,
                                                           @Query("order.direction") String sort,
                                                           @Query("order.property") String sortType
    );

    /**
     * Repeater devices, with the same filter order as the rest of this family.
     */
    @GET(PLANT_PATH + "/{plantId}/repeater")
    rx.Observable<PlantRepeaterRetBean> getPlantRepeaterList(@Path("plantId") String plantId,
                                                             @Query("systemId") String systemId,
                                                             @Query("deviceState") String deviceState,
                                                             @Query("page") int page,
                                                             @Query("size") int size,
                                                             @Query("sn") String sn,
                                                             @Query("order.direction") String sort,
                                                             @Query("order.property") String sortType
    );

    /**
     * Unlike the rest of the family, this one has a deviceType parameter between size and sn.
     * Since both are Strings, a caller copying the argument list from another device call will
     * shift sn into deviceType without a compile error.
     */
    @GET(PLANT_PATH + "/{plantId}/common")
    rx.Observable<PlantCommonDeviceRetBean> getPlantCommonDeviceList(@Path("plantId") String plantId,
                                                                     @Query("systemId") String systemId,
                                                                     @Query("deviceState") String deviceState,
                                                                     @Query("page") int page,
                                                                     @Query("size") int size,
                                                                     @Query("deviceType") String deviceType,
                                                                     @Query("sn") String sn,
                                                                     @Query("order.direction") String sort,
                                                                     @Query("order.property") String sortType
    );

    /**
     * PV modules, listed under the /module segment with the usual filters.
     */
    @GET(PLANT_PATH + "/{plantId}/module")
    rx.Observable<PlantPvModuleListRetBean> getPlantPvModuleList(@Path("plantId") String plantId,
                                                                 @Query("systemId") String systemId,
                                                                 @Query("deviceState") String deviceState,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size,
                                                                 @Query("sn") String sn,
                                                                 @Query("order.direction") String sort,
                                                                 @Query("order.property") String sortType
    );

    /**
     * Only the device serial goes in the path, so the lookup does not depend on which plant the
     * device belongs to.
     */
    @GET(PLANT_DEVICE_PATH + "/device/{deviceSn}")
    rx.Observable<DeviceLastDateRetBean> getDeviceLastUpdateTime(@Path("deviceSn") String deviceSn);

    /**
     * Asks whether the collector with serial sn can be added to the plant before
     * addCollector2Plant is called. The result bean is shared with the three-argument overload
     * below.
     */
    @GET(PLANT_PATH + "/{plantId}/device/gateway/{sn}")
    rx.Observable<CheckIsCanAddCollectorRetBean> checkCollectorIsCanAdd(@Path("plantId") String plantId,
                                                                 @Path("sn") String sn);

    /**
     * Overload with a sensor segment in place of the fixed word gateway. Passing sensor "gateway"
     * yields exactly the URL of the two-argument version.
     */
    @GET(PLANT_PATH + "/{plantId}/device/{sensor}/{sn}")
    rx.Observable<CheckIsCanAddCollectorRetBean> checkCollectorIsCanAdd(@Path("plantId") String plantId,
                                                                        @Path("sensor") String sensor,
                                                                        @Path("sn") String sn);

    /**
     * Fetches the plant's meters that still lack a configuration.
     */
    @GET(PLANT_DEVICE_PATH + "/{plantId}/meter/unconfigured")
    rx.Observable<PlantMeterUnconfiguredListRetBean> checkPlantHasMeterUnconfigured(@Path("plantId") String plantId);

    /**
     * Lists gateways under PLANT_DEVICE_PATH, which is a different resource from the PLANT_PATH
     * collector list.
     */
    @GET(PLANT_DEVICE_PATH + "/{plantId}/gateway")
    rx.Observable<PlantGatewayListRetBean> getPlantGatewayList(@Path("plantId") String plantId);

    /**
     * Read side of meter setup: it fetches the specification for one meter, and saveConfigMeter
     * posts to the sibling /config path.
     */
    @GET(PLANT_DEVICE_PATH + "/{plantId}/meter/{meterId}/spec")
    rx.Observable<MeterSpecificationRetBean> getMeterSpecification(@Path("plantId") String plantId, @Path("meterId") String meterId);

    /**
     * Saves the configuration for the same plantId and meterId pair that getMeterSpecification
     * reads.
     */
    @POST(PLANT_DEVICE_PATH + "/{plantId}/meter/{meterId}/config")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> saveConfigMeter(@Path("plantId") String plantId, @Path("meterId") String meterId, @Body MeterConfigReqBean meterConfigReqBean);

    @HTTP(method = "DELETE", path = PLANT_DEVICE_PATH + "/{plantId}/device", hasBody = true)
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> deletePlantDevice(@Path("plantId") String plantId, @Body List<Long> deviceIds);

    /**
     * Attaches tags by id. deleteTag2Plant sends DELETE to the same /tags path, and
     * getPlantTagList reads it.
     */
    @POST(PLANT_BASE_PATH + "/{plantId}/tags")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> addTag2Plant(@Path("plantId") String plantId, @Body List<Long> ids);

    /**
     * Posts to the same /gateway path that getPlantGatewayList reads, with one request bean per
     * collector so several can be added in one call.
     */
    @POST(PLANT_DEVICE_PATH + "/{plantId}/gateway")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> addCollector2Plant(@Path("plantId") String plantId, @Body List<AddCollectorReqBean> reqBeans);

    /**
     * Sends the nested SubDeviceIdsBean entries of AddCollectorReqBean to /device, the same path
     * deletePlantDevice removes devices from.
     */
    @POST(PLANT_DEVICE_PATH + "/{plantId}/device")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> addChildDevice2Plant(@Path("plantId") String plantId, @Body List<AddCollectorReqBean.SubDeviceIdsBean> reqBeans);

    /**
     * Identical request to deletePlantDevice apart from the parameter name; both send a DELETE
     * with a list of ids to /{plantId}/device.
     */
    @HTTP(method = "DELETE", path = PLANT_DEVICE_PATH + "/{plantId}/device", hasBody = true)
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> deleteCollectorFromPlant(@Path("plantId") String plantId, @Body List<Long> collectorIds);

    /**
     * Removes the given tag ids; the body form mirrors addTag2Plant, with only the HTTP method
     * differing.
     */
    @HTTP(method = "DELETE", path = PLANT_BASE_PATH + "/{plantId}/tags", hasBody = true)
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> deleteTag2Plant(@Path("plantId") String plantId, @Body List<Long> ids);

    /**
     * Posts to the bare PLANT_BASE_PATH. editPlant adds a plant id to it and deletePlant sends
     * DELETE to it, so the method and path together pick the operation.
     */
    @Headers("Content-Type: application/json")
    @POST(PLANT_BASE_PATH)
    rx.Observable<PlantCreateRetBean> createPlant(@Body CreatePlantReqBean createPlantReqBean
    );

    /**
     * An update is a POST rather than a PUT, distinguished from createPlant only by the {plantId}
     * segment.
     */
    @Headers("Content-Type: application/json")
    @POST(PLANT_BASE_PATH + "/{plantId}")
    rx.Observable<BaseRetBean> editPlant(@Path("plantId") String plantId, @Body EditPlantReqBean editPlantReqBean);

    /**
     * Updates one device of a plant. Both ids are percent-encoded path segments under
     * PLANT_DEVICE_PATH.
     */
    @Headers("Content-Type: application/json")
    @POST(PLANT_DEVICE_PATH + "/{plantId}/device/{deviceId}")
    rx.Observable<BaseRetBean> editPlantDevice(@Path("plantId") String plantId,
                                               @Path("deviceId") String deviceId,
                                               @Body EditPlantDeviceReqBean editPlantDeviceReqBean);

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = PLANT_BASE_PATH, hasBody = true)
    rx.Observable<BaseRetBean> deletePlant(@Body List<Long> plantIds
    );

    /**
     * Has no arguments; returns the device types the platform supports, not the devices of any one
     * plant.
     */
    @GET(SYSTEM_PATH + "/device/deviceType")
    rx.Observable<PlantSupportedDeviceListRetBean> getPlantSupportedDeviceTypeList();

    /**
     * The deviceType becomes a path segment under SYSTEM_PATH. sn and the sort fields are optional
     * and omitted when null, while page and size are always sent.
     */
    @GET(SYSTEM_PATH + "/device/{deviceType}/list")
    rx.Observable<PlantDeviceListRetBean> getPlantDeviceList(@Path("deviceType") String deviceType,
                                                             @Query("sn") String sn,
                                                             @Query("page") int page,
                                                             @Query("size") int size,
                                                             @Query("order.direction") String sort,
                                                             @Query("order.property") String sortType
    );

    /**
     * Reads the tags attached by addTag2Plant.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/tags")
    rx.Observable<PlantTagListRetBean> getPlantTagList(@Path("plantId") String plantId);

    /**
     * The path carries a plantId under SYSTEM_PATH while systemId goes in the query. A null
     * systemId drops that filter.
     */
    @GET(SYSTEM_PATH + "/{plantId}/summary")
    rx.Observable<PlantSummaryRetBean> getPlantSummary(@Path("plantId") String plantId, @Query("systemId") String systemId);

    /**
     * Layout items for a plant, narrowed by an optional systemId query value.
     */
    @GET(LAYOUT_PATH + "/{plantId}/layoutItem")
    rx.Observable<PlantLayoutInfoRetBean> getPlantLayoutInfo(@Path("plantId") String plantId, @Query("systemId") String systemId);

    /**
     * Basic data for one sub-system by its systemId, under SYSTEM_BASE_PATH rather than
     * SYSTEM_PATH.
     */
    @GET(SYSTEM_BASE_PATH + "/{systemId}")
    rx.Observable<SubsystemBasicInfoRetBean> getSubsystemBasicInfo(@Path("systemId") String systemId);

    /**
     * Shares the /summary suffix with getPlantSummary but sits under PLANT_BASE_PATH and decodes
     * into the map-dialog bean.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/summary")
    rx.Observable<PlantMapDialogInfoRetBean> getPlantMapDialogInfo(@Path("plantId") String plantId);

    /**
     * Returns the sub-system tree of a plant; the path segment is a plant id even though it
     * follows SYSTEM_PATH.
     */
    @GET(SYSTEM_PATH + "/{plantId}/tree")
    rx.Observable<SubsystemStructureRetBean> getSubsystemStructure(@Path("plantId") String plantId);

    /**
     * The daily layout figures take collectionTime as a long, sent in decimal in the query. The
     * other three layout calls take String date parts.
     */
    @GET(SYSTEM_LAYOUT_PATH + "/{systemId}/stats/daily")
    rx.Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInDay(@Path("systemId") String systemId, @Query("collectionTime") long collectionTime);

    /**
     * The month view takes a single collectionDay string that is sent unchanged, so its format is
     * fixed by the caller.
     */
    @GET(SYSTEM_LAYOUT_PATH + "/{systemId}/stats/month")
    rx.Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInMonth(@Path("systemId") String systemId, @Query("collectionDay") String collectionDay);

    /**
     * Layout totals, filtered by a year string.
     */
    @GET(SYSTEM_LAYOUT_PATH + "/{systemId}/stats/total")
    rx.Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInTotal(@Path("systemId") String systemId, @Query("year") String year);

    /**
     * Takes year and month strings; both are sent exactly as given, so month "3" and month "03"
     * produce different query strings.
     */
    @GET(SYSTEM_LAYOUT_PATH + "/{systemId}/stats/year")
    rx.Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInYear(@Path("systemId") String systemId, @Query("year") String year, @Query("month") String month);

    /**
     * Day history is keyed by systemId, and year, month and day are sent verbatim as separate
     * query values.
     */
    @GET(PLANT_POWER_HISTORY_PATH + "/{systemId}/record")
    rx.Observable<PlantPowerDayHistoryRetBean> getPlantPower4Day(@Path("systemId") String systemId, @Query("year") String year, @Query("month") String month, @Query("day") String day);

    /**
     * Month statistics share PlantPowerMonthHistoryRetBean with the year and total calls below.
     */
    @GET(PLANT_POWER_HISTORY_PATH + "/{systemId}/stats/month")
    rx.Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Month(@Path("systemId") String systemId, @Query("year") String year, @Query("month") String month);

    /**
     * Year-level statistics; only the year query value is sent.
     */
    @GET(PLANT_POWER_HISTORY_PATH + "/{systemId}/stats/year")
    rx.Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Year(@Path("systemId") String systemId, @Query("year") String year);

    /**
     * The total view is bounded by startYear and endYear query values; either one left null is
     * dropped.
     */
    @GET(PLANT_POWER_HISTORY_PATH + "/{systemId}/stats/total")
    rx.Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Total(@Path("systemId") String systemId, @Query("startYear") String startYear, @Query("endYear") String endYear);

    /**
     * Generation-plan figures for a year. Unlike the history calls above, the segment here is a
     * plant id.
     */
    @GET(PLANT_POWER_HISTORY_PATH + "/{plantId}/generation-plan/year")
    rx.Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanPower4Year(@Path("plantId") String plantId, @Query("year") String year);

    /**
     * Generation-plan totals need only the plant id.
     */
    @GET(PLANT_POWER_HISTORY_PATH + "/{plantId}/generation-plan/total")
    rx.Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanPower4Total(@Path("plantId") String plantId);

    /**
     * The member assignment named in the request bean is posted to /assignment/member;
     * deleteRelateMember removes it again per user.
     */
    @POST(PLANT_BASE_PATH + "/assignment/member")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> associatePlant2Member(@Body AssociatePlantToMemberReqBean reqBean);

    /**
     * Relates end users to a plant; deleteRelateUser undoes one relation by entity id.
     */
    @POST(PLANT_BASE_PATH + "/addRelated/user")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> associatePlant2CUser(@Body AssociatePlantToCUserReqBean reqBean);

    /**
     * Relates businesses to a plant; deleteRelateBusiness and releasePlant both remove one such
     * relation.
     */
    @POST(PLANT_BASE_PATH + "/addRelated/business")
    @Headers("Content-Type: application/json")
    rx.Observable<BaseRetBean> associatePlant2Business(@Body AssociatePlantToBusinessReqBean reqBean);

    /**
     * Paged member list with a language value. page and size are always sent, while a null
     * language is omitted.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/assignment/member")
    rx.Observable<PlantRelationMembersRetBean> getPlantRelationMemberList(@Path("plantId") String plantId, @Query("page") int page, @Query("size") int size, @Query("language") String language);

    /**
     * End-user relations, paged the same way as the member list.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/queryRelated/users")
    rx.Observable<PlantCRelationsRetBean> getPlantRelationUserList(@Path("plantId") String plantId, @Query("page") int page, @Query("size") int size, @Query("language") String language);

    /**
     * Business relations, paged the same way and decoded into PlantRelationBusinessesRetBean.
     */
    @GET(PLANT_BASE_PATH + "/{plantId}/queryRelated/businesses")
    rx.Observable<PlantRelationBusinessesRetBean> getPlantRelationBusinessList(@Path("plantId") String plantId, @Query("page") int page, @Query("size") int size, @Query("language") String language);

    /**
     * Battery-storage day statistics keyed by plantId, with the date split into three string query
     * values.
     */
    @GET(PLANT_POWER_BATTERY_HISTORY_PATH + "/{plantId}/stats/daily")
    rx.Observable<PlantStoragePowerDayHistoryRetBean> getStoragePlantPower4Day(@Path("plantId") String plantId, @Query("year") String year, @Query("month") String month, @Query("day") String day);

    /**
     * Month statistics decode into the same bean as the year and total storage calls.
     */
    @GET(PLANT_POWER_BATTERY_HISTORY_PATH + "/{plantId}/stats/month")
    rx.Observable<PlantStoragePowerMonthHistoryRetBean> getStoragePlantPower4Month(@Path("plantId") String plantId, @Query("year") String year, @Query("month") String month);

    /**
     * Year-level battery statistics for the plant.
     */
    @GET(PLANT_POWER_BATTERY_HISTORY_PATH + "/{plantId}/stats/year")
    rx.Observable<PlantStoragePowerMonthHistoryRetBean> getStoragePlantPower4Year(@Path("plantId") String plantId, @Query("year") String year);

    /**
     * Bounded by startYear and endYear, like getPlantPower4Total, but keyed by plant rather than
     * system.
     */
    @GET(PLANT_POWER_BATTERY_HISTORY_PATH + "/{plantId}/stats/total")
    rx.Observable<PlantStoragePowerMonthHistoryRetBean> getStoragePlantPower4Total(@Path("plantId") String plantId, @Query("startYear") String startYear, @Query("endYear") String endYear);

    /**
     * Reads the plant's storage energy-flow data from the /batter/micro path as written.
     */
    @GET(PLANT_DEVICE_PATH + "/{plantId}/batter/micro")
    rx.Observable<PlantStorageFlowInfoRetBean> getStoragePlantFlowInfo(@Path("plantId") String plantId);
}
