/*
 * Turns screen requests about plants into Observables ready to subscribe: following plants,
 * reading each kind of plant device page by page, power and layout history, tags, pictures,
 * meters, and the members, users and businesses linked to a plant. Nearly every method forwards
 * its arguments unchanged and in the same order to the matching PlantService call, so a wrapper's
 * signature is the service signature plus the activity and the progress flag. Two groups add
 * logic. The off-grid inverter lists fix the device type of the common device list. The
 * power-and-weather pair zips a plant power request with a CommonService weather request into one
 * bean. The only state is the activity held by instances, and the static methods keep nothing; the
 * Retrofit Observables underneath send their request when subscribed.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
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
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherMonthHistoryRetBean;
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
import com.draradex.solarmanpro.okhttp.retBean.WeatherRecordRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Thin wrappers over the plant service. Each call fetches the service from ServiceFactory and
 * composes ApiTransformer with an activity and the progress flag. Instance methods use the activity
 * given at construction; the static forms take an AbstractAppCompatActivity for callers that hold
 * no instance, and send the same request.
 */
public class PlantServiceImpl {
    /**
     * The activity that every instance method hands to ApiTransformer. It is assigned only in the
     * constructor, so a PlantServiceImpl stays tied to the activity it was built with.
     */
    private AbstractActivity ctx;

    /**
     * Keeps the activity for the instance wrappers. The static wrappers cannot reach this field
     * and take their own AbstractAppCompatActivity argument instead.
     */
    public PlantServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Progress is always off (false) for the paged plant list.
     */
    public Observable<PlantListRetBean> getPlantList(int page, int size, String sort, String sortType, GetPlantListReqBean getPlantListReqBean) {
        // The filter bean goes last, after page, size, sort and sortType, in the same order
        // PlantService.getPlantList takes them. sort and sortType are both Strings, so swapping
        // them still compiles and shows up only as a wrongly ordered list.
        return ServiceFactory.instancePlantService().getPlantList(page, size, sort, sortType, getPlantListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Takes the same GetPlantListReqBean as getPlantList but no paging or sort, so one filter bean
     * can drive both the list and the map. Unlike getPlantList, the caller chooses the progress
     * flag here.
     */
    public Observable<PlantListMapRetBean> getPlantList4Map(GetPlantListReqBean getPlantListReqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantList4Map(getPlantListReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Follows every plant in the list with a single request. The list is forwarded without a size
     * check, so an empty list still sends a request.
     */
    public Observable<BaseRetBean> addAttentionPlant(List<Long> plantIds, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().addAttentionPlant(plantIds)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Sends the same request as the instance form. ServiceFactory.instancePlantService() runs when
     * this method is called, not later when the result is subscribed.
     */
    public static Observable<BaseRetBean> addAttentionPlant(AbstractAppCompatActivity activity, List<Long> plantIds, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().addAttentionPlant(plantIds)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Unfollows plants and takes the same List<Long> as addAttentionPlant, so one id list built
     * from a batch selection fits both calls.
     */
    public Observable<BaseRetBean> deleteAttentionPlant(List<Long> plantIds, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deleteAttentionPlant(plantIds)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<BaseRetBean> deleteAttentionPlant(AbstractAppCompatActivity activity, List<Long> plantIds, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deleteAttentionPlant(plantIds)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Asks about one plant by its String id, unlike the follow and unfollow calls, which take Long
     * ids. The answer arrives as a CommonStringRetBean, so callers read a string rather than a
     * boolean.
     */
    public Observable<CommonStringRetBean> checkIsAttention(String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().checkIsAttention(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<CommonStringRetBean> checkIsAttention(AbstractAppCompatActivity activity, String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().checkIsAttention(plantId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Reads the cumulative electricity figures for one plant. updatePlantCumulativeElecInfo writes
     * them for the same plantId using a PlantCumulativeElecInfoReqBean.
     */
    public Observable<PlantCumulativeElecInfoRetBean> getPlantCumulativeElecInfo(String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantCumulativeElecInfo(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantCumulativeElecInfoRetBean> getPlantCumulativeElecInfo(AbstractAppCompatActivity activity, String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantCumulativeElecInfo(plantId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Only an instance form exists. Static callers need a PlantServiceImpl built with an activity.
     */
    public Observable<BaseRetBean> updatePlantCumulativeElecInfo(String plantId, PlantCumulativeElecInfoReqBean reqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().updatePlantCumulativeElecInfo(plantId, reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Forwards the switch as a primitive boolean, so there is no unset value and every call sends
     * either on or off. Only an instance form exists.
     */
    public Observable<BaseRetBean> updatePlantAuthorizeLimitedState(String plantId, boolean isLimitedStateOpen, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().updatePlantAuthorizeLimitedState(plantId, isLimitedStateOpen)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Keyed by systemId, not plantId, like the power history and layout power calls. The wrapper
     * does not convert one id into the other.
     */
    public Observable<PlantRealTimeRetBean> getPlantRealTime(String systemId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRealTime(systemId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantRealTimeRetBean> getPlantRealTime(AbstractAppCompatActivity activity, String systemId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRealTime(systemId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Takes plantId and a language value, both forwarded unchanged. getPlantDetail takes the same
     * arguments but returns a PlantDetailRetBean instead.
     */
    public Observable<PlantBasicInfoRetBean> getPlantBasicInfo(String plantId, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantBasicInfo(plantId, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantBasicInfoRetBean> getPlantBasicInfo(AbstractAppCompatActivity activity, String plantId, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantBasicInfo(plantId, language)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantDetailRetBean> getPlantDetail(String plantId, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantDetail(plantId, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantDetailRetBean> getPlantDetail(AbstractAppCompatActivity activity, String plantId, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantDetail(plantId, language)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Every device list wrapper takes the same eight filters in this order: plantId, systemId,
     * deviceState, page, size, sn, sort, sortType. Six of them are Strings, so a swapped pair such
     * as deviceState and sn still compiles and sends the wrong filter. Copy this order when adding
     * a device kind.
     */
    public Observable<PlantCombinerBoxRetBean> getPlantCombinerBoxList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantCombinerBoxList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Each device kind has this same instance and static pair, and the two differ only in which
     * activity reaches ApiTransformer.
     */
    public static Observable<PlantCombinerBoxRetBean> getPlantCombinerBoxList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantCombinerBoxList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantWeatherStationListRetBean> getPlantWeatherStationList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantWeatherStationList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantWeatherStationListRetBean> getPlantWeatherStationList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantWeatherStationList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantDtuRetBean> getPlantDtuList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantDtuList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantDtuRetBean> getPlantDtuList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantDtuList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Collectors also have a check call and an add call further down, checkCollectorIsCanAdd and
     * addCollector2Plant, which take a serial number and request beans rather than these list
     * filters.
     */
    public Observable<PlantCollectorListRetBean> getPlantCollectorList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantCollectorList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantCollectorListRetBean> getPlantCollectorList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantCollectorList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Smart meters have their own list and bean, separate from getPlantMeterList below, even
     * though both take identical filters.
     */
    public Observable<PlantSmartMeterRetBean> getPlantSmartMeterList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantSmartMeterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantSmartMeterRetBean> getPlantSmartMeterList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantSmartMeterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Off-grid inverters have a separate wrapper, getPlantOffGridInverterList, which is built on
     * the common device list rather than on this call.
     */
    public Observable<PlantInverterListRetBean> getPlantInverterList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantInverterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantInverterListRetBean> getPlantInverterList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantInverterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantHybridPowerSystemRetBean> getPlantHybridPowerSystemList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantHybridPowerSystemList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantHybridPowerSystemRetBean> getPlantHybridPowerSystemList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantHybridPowerSystemList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Configuring a single meter uses getMeterSpecification and saveConfigMeter, which address it
     * by meterId rather than by these list filters.
     */
    public Observable<PlantMeterListRetBean> getPlantMeterList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantMeterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantMeterListRetBean> getPlantMeterList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantMeterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantEpmRetBean> getPlantEpmList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantEpmList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantEpmRetBean> getPlantEpmList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantEpmList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantMicroInverterRetBean> getPlantMicroInverterList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantMicroInverterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantMicroInverterRetBean> getPlantMicroInverterList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantMicroInverterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantBatteryRetBean> getPlantBatteryList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantBatteryList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantBatteryRetBean> getPlantBatteryList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantBatteryList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantRepeaterRetBean> getPlantRepeaterList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRepeaterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantRepeaterRetBean> getPlantRepeaterList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRepeaterList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantPvModuleListRetBean> getPlantPvModuleList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPvModuleList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantPvModuleListRetBean> getPlantPvModuleList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPvModuleList(plantId, systemId, deviceState, page, size, sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * No endpoint of its own: off-grid inverters are the common device list filtered by the
     * OFF_GRID_INVERTER device type, so rows come back as PlantCommonDeviceRetBean.
     */
    public Observable<PlantCommonDeviceRetBean> getPlantOffGridInverterList(String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        // getPlantCommonDeviceList takes one more argument than the dedicated lists: the device
        // type value, placed between size and sn. Because it is fixed to OFF_GRID_INVERTER here,
        // callers of this wrapper cannot list any other type. A new common-device kind needs its
        // own wrapper with its own DeviceType.
        return ServiceFactory.instancePlantService().getPlantCommonDeviceList(plantId, systemId, deviceState, page, size, DeviceType.OFF_GRID_INVERTER.getTypeValue(), sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantCommonDeviceRetBean> getPlantOffGridInverterList(AbstractAppCompatActivity activity, String plantId, String systemId, String deviceState, int page, int size, String sn, String sort, String sortType, boolean isShowProgress) {
        // Uses the same fixed device type as the instance form, so both return the same rows for
        // the same filters.
        return ServiceFactory.instancePlantService().getPlantCommonDeviceList(plantId, systemId, deviceState, page, size, DeviceType.OFF_GRID_INVERTER.getTypeValue(), sn, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Checks one serial number against one plant and answers with a CheckIsCanAddCollectorRetBean.
     * Only the instance form exists.
     */
    public Observable<CheckIsCanAddCollectorRetBean> checkCollectorIsCanAdd(String plantId, String sn, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().checkCollectorIsCanAdd(plantId, sn)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static only, and keyed by plantId alone. The answer is a PlantMeterUnconfiguredListRetBean
     * list bean rather than a flag, so callers decide from the list's contents.
     */
    public static Observable<PlantMeterUnconfiguredListRetBean> checkPlantHasMeterUnconfigured(AbstractAppCompatActivity activity, String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().checkPlantHasMeterUnconfigured(plantId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Lists gateways by plantId alone, with no paging, sort or state filters, unlike the device
     * lists above.
     */
    public Observable<PlantGatewayListRetBean> getPlantGatewayList(String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantGatewayList(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Reads the specification of one meter in one plant. saveConfigMeter writes a configuration
     * for the same plantId and meterId pair, so both ids must match between the two calls.
     */
    public Observable<MeterSpecificationRetBean> getMeterSpecification(String plantId, String meterId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getMeterSpecification(plantId, meterId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<BaseRetBean> saveConfigMeter(String plantId, String meterId, MeterConfigReqBean meterConfigReqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().saveConfigMeter(plantId, meterId, meterConfigReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static only. Removes devices from one plant in a single request, with the id list forwarded
     * as given.
     */
    public static Observable<BaseRetBean> deletePlantDevice(AbstractAppCompatActivity activity, String plantId, List<Long> deviceIds, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deletePlantDevice(plantId, deviceIds)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Attaches tags by Long id. deleteTag2Plant detaches them with the same argument shape, so the
     * id list used here also undoes the change.
     */
    public Observable<BaseRetBean> addTag2Plant(String plantId, List<Long> ids, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().addTag2Plant(plantId, ids)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Progress is always off (false); callers chain their own handling.
     */
    public Observable<BaseRetBean> addCollector2Plant(String plantId, List<AddCollectorReqBean> reqBeans) {
        // Sends several collectors, each described by its own bean, in a single request.
        return ServiceFactory.instancePlantService().addCollector2Plant(plantId, reqBeans)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Child devices are sent as AddCollectorReqBean.SubDeviceIdsBean, the nested type of the
     * collector request. As in addCollector2Plant, the progress flag is fixed to false.
     */
    public Observable<BaseRetBean> addChildDevice2Plant(String plantId, List<AddCollectorReqBean.SubDeviceIdsBean> reqBeans) {
        return ServiceFactory.instancePlantService().addChildDevice2Plant(plantId, reqBeans)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Removes collectors from one plant by Long id. Unlike deletePlantDevice, it has only an
     * instance form, and the caller chooses the progress flag.
     */
    public Observable<BaseRetBean> deleteCollectorFromPlant(String plantId, List<Long> collectorIds, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deleteCollectorFromPlant(plantId, collectorIds)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<BaseRetBean> deleteTag2Plant(String plantId, List<Long> ids, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deleteTag2Plant(plantId, ids)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Creates a plant from a CreatePlantReqBean and returns a PlantCreateRetBean. No plant id
     * exists yet, so none is passed.
     */
    public Observable<PlantCreateRetBean> createPlant(CreatePlantReqBean createPlantReqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().createPlant(createPlantReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Progress is always off (false).
     */
    public Observable<BaseRetBean> editPlant(String plantId, EditPlantReqBean editPlantReqBean) {
        return ServiceFactory.instancePlantService().editPlant(plantId, editPlantReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Edits one device of one plant, so both ids are needed, and the change itself is carried in
     * the EditPlantDeviceReqBean.
     */
    public Observable<BaseRetBean> editPlantDevice(String plantId, String deviceId, EditPlantDeviceReqBean editPlantDeviceReqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().editPlantDevice(plantId, deviceId, editPlantDeviceReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Static only. Deletes every plant in the list with one request.
     */
    public static Observable<BaseRetBean> deletePlant(AbstractAppCompatActivity activity, List<Long> plantIds, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deletePlant(plantIds)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * No arguments reach the service call; the only choice made here is the progress flag.
     */
    public Observable<PlantSupportedDeviceListRetBean> getPlantSupportedDeviceTypeList(boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantSupportedDeviceTypeList()
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Unlike the per-plant device lists, takes no plantId or systemId. The arguments are
     * deviceType and sn first, then page, size, sort and sortType.
     */
    public Observable<PlantDeviceListRetBean> getPlantDeviceList(String deviceType, String sn, int page, int size, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantDeviceList(deviceType, sn, page, size, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Reads tags for one plant. The org-wide tag list and tag creation live in TagService.
     */
    public Observable<PlantTagListRetBean> getPlantTagList(String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantTagList(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantTagListRetBean> getPlantTagList(AbstractAppCompatActivity activity, String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantTagList(plantId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Needs both plantId and systemId, and getPlantLayoutInfo below takes the same pair in the
     * same order.
     */
    public Observable<PlantSummaryRetBean> getPlantSummary(String plantId, String systemId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantSummary(plantId, systemId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantSummaryRetBean> getPlantSummary(AbstractAppCompatActivity activity, String plantId, String systemId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantSummary(plantId, systemId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantLayoutInfoRetBean> getPlantLayoutInfo(String plantId, String systemId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantLayoutInfo(plantId, systemId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantLayoutInfoRetBean> getPlantLayoutInfo(AbstractAppCompatActivity activity, String plantId, String systemId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantLayoutInfo(plantId, systemId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Static only and keyed by systemId alone, whereas getSubsystemStructure, also static only, is
     * keyed by plantId.
     */
    public static Observable<SubsystemBasicInfoRetBean> getSubsystemBasicInfo(AbstractAppCompatActivity activity, String systemId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getSubsystemBasicInfo(systemId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantMapDialogInfoRetBean> getPlantMapDialogInfo(String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantMapDialogInfo(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<SubsystemStructureRetBean> getSubsystemStructure(AbstractAppCompatActivity activity, String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getSubsystemStructure(plantId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * The day form is the only layout power call that takes a long time value. The month, total
     * and year forms take Strings, so a caller holding a long has to convert it before using them.
     */
    public Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInDay(String systemId, long collectionTime, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantLayoutPowerInDay(systemId, collectionTime)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInDay(AbstractAppCompatActivity activity, String systemId, long collectionTime, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantLayoutPowerInDay(systemId, collectionTime)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Passes collectionDay through as a String, and the wrapper does not check its format.
     */
    public Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInMonth(String systemId, String collectionDay, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantLayoutPowerInMonth(systemId, collectionDay)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Takes only a year, while getPlantLayoutPowerInYear takes a year and a month. Both wrappers
     * pass these values through unchanged.
     */
    public Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInTotal(String systemId, String year, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantLayoutPowerInTotal(systemId, year)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<PlantLayoutPowerRetBean> getPlantLayoutPowerInYear(String systemId, String year, String month, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantLayoutPowerInYear(systemId, year, month)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Day power history by systemId, with year, month and day as separate Strings.
     * getPlantPowerAndWeather4Day sends this same request and adds the weather to it.
     */
    public Observable<PlantPowerDayHistoryRetBean> getPlantPower4Day(String systemId, String year, String month, String day, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Day(systemId, year, month, day)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantPowerDayHistoryRetBean> getPlantPower4Day(AbstractAppCompatActivity activity, String systemId, String year, String month, String day, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Day(systemId, year, month, day)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * The year and total forms reuse PlantPowerMonthHistoryRetBean, so one bean type serves month,
     * year and total history.
     */
    public Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Month(String systemId, String year, String month, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Month(systemId, year, month)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Month(AbstractAppCompatActivity activity, String systemId, String year, String month, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Month(systemId, year, month)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Year(String systemId, String year, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Year(systemId, year)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Year(AbstractAppCompatActivity activity, String systemId, String year, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Year(systemId, year)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Covers startYear to endYear, both forwarded as given. The wrapper does not check that
     * startYear comes first.
     */
    public Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Total(String systemId, String startYear, String endYear, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Total(systemId, startYear, endYear)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantPowerMonthHistoryRetBean> getPlantPower4Total(AbstractAppCompatActivity activity, String systemId, String startYear, String endYear, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPower4Total(systemId, startYear, endYear)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Planned power is keyed by plantId, while the actual power history above is keyed by
     * systemId, so the two calls need different ids for the same plant.
     */
    public static Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanPower4Year(AbstractAppCompatActivity activity, String plantId, String year, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPlanPower4Year(plantId, year)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Total planned power takes no year range, only the plantId.
     */
    public static Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanPower4Total(AbstractAppCompatActivity activity, String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPlanPower4Total(plantId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * There are three associate calls, one for each kind of party: a member here, a C user and a
     * business below. Each has its own request bean and returns a plain BaseRetBean.
     */
    public Observable<BaseRetBean> associatePlant2Member(AssociatePlantToMemberReqBean reqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().associatePlant2Member(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<BaseRetBean> associatePlant2CUser(AssociatePlantToCUserReqBean reqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().associatePlant2CUser(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<BaseRetBean> associatePlant2Business(AssociatePlantToBusinessReqBean reqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().associatePlant2Business(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Members linked to a plant, paged by page and size with a language value and no sort. The
     * user and business relation lists below take the same four arguments.
     */
    public Observable<PlantRelationMembersRetBean> getPlantRelationMemberList(String plantId, int page, int size, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRelationMemberList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantRelationMembersRetBean> getPlantRelationMemberList(AbstractAppCompatActivity activity, String plantId, int page, int size, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRelationMemberList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantCRelationsRetBean> getPlantRelationUserList(String plantId, int page, int size, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRelationUserList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantCRelationsRetBean> getPlantRelationUserList(AbstractAppCompatActivity activity, String plantId, int page, int size, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRelationUserList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public Observable<PlantRelationBusinessesRetBean> getPlantRelationBusinessList(String plantId, int page, int size, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRelationBusinessList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantRelationBusinessesRetBean> getPlantRelationBusinessList(AbstractAppCompatActivity activity, String plantId, int page, int size, String language, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantRelationBusinessList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Storage history is keyed by plantId, not by systemId as in getPlantPower4Day. Only static
     * forms exist for the storage calls.
     */
    public static Observable<PlantStoragePowerDayHistoryRetBean> getStoragePlantPower4Day(AbstractAppCompatActivity activity, String plantId, String year, String month, String day, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getStoragePlantPower4Day(plantId, year, month, day)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * The month, year and total storage calls all return PlantStoragePowerMonthHistoryRetBean.
     */
    public static Observable<PlantStoragePowerMonthHistoryRetBean> getStoragePlantPower4Month(AbstractAppCompatActivity activity, String plantId, String year, String month, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getStoragePlantPower4Month(plantId, year, month)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public static Observable<PlantStoragePowerMonthHistoryRetBean> getStoragePlantPower4Year(AbstractAppCompatActivity activity, String plantId, String year, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getStoragePlantPower4Year(plantId, year)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    public static Observable<PlantStoragePowerMonthHistoryRetBean> getStoragePlantPower4Total(AbstractAppCompatActivity activity, String plantId, String startYear, String endYear, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getStoragePlantPower4Total(plantId, startYear, endYear)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Needs only the plantId, with no date arguments.
     */
    public static Observable<PlantStorageFlowInfoRetBean> getStoragePlantFlowInfo(AbstractAppCompatActivity activity, String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getStoragePlantFlowInfo(plantId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Static only. Takes a plantId and a relationId, whereas the deleteRelate calls take an entity
     * id or a user id.
     */
    public static Observable<BaseRetBean> releasePlant(AbstractAppCompatActivity activity, String plantId, String relationId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().releasePlant(plantId, relationId)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Removes a linked user by entityId. deleteRelateBusiness takes the same argument shape for a
     * business, and deleteRelateMember takes a userId instead.
     */
    public Observable<BaseRetBean> deleteRelateUser(String plantId, String entityId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deleteRelateUser(plantId, entityId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<BaseRetBean> deleteRelateBusiness(String plantId, String entityId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deleteRelateBusiness(plantId, entityId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<BaseRetBean> deleteRelateMember(String plantId, String userId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deleteRelateMember(plantId, userId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<PlantOutPermissionInfoRetBean> getPlantOutPermissionInfo(String plantId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantOutPermissionInfo(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Keyed by gatewaySn rather than by a plant id, with deviceSn, page and size forwarded in that
     * order.
     */
    public Observable<ChildDeviceListRetBean> getDeviceListInGateway(String gatewaySn, String deviceSn, int page, int size, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getDeviceListInGateway(gatewaySn, deviceSn, page, size)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Deleting and editing address one picture by pictureId, while adding takes only the bean.
     */
    public Observable<BaseRetBean> deletePlantPicture(String pictureId, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().deletePlantPicture(pictureId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public Observable<CommonStringRetBean> addPlantPicture(UploadPlantPictureReqBean reqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().addPlantPicture(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Editing and adding share UploadPlantPictureReqBean, and both return a CommonStringRetBean.
     * Editing also needs the pictureId of the existing picture.
     */
    public Observable<CommonStringRetBean> editPlantPicture(String pictureId, UploadPlantPictureReqBean reqBean, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().editPlantPicture(pictureId, reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Lists the pictures of one plant, paged by page and size and ordered by the caller's sort and
     * sortType Strings.
     */
    public Observable<PlantPictureListRetBean> getPlantPictureList(String plantId, int page, int size, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPictureList(plantId, page, size, sort, sortType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    public static Observable<PlantPictureListRetBean> getPlantPictureList(AbstractAppCompatActivity activity, String plantId, int page, int size, String sort, String sortType, boolean isShowProgress) {
        return ServiceFactory.instancePlantService().getPlantPictureList(plantId, page, size, sort, sortType)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * No endpoint of its own: the day's power history and the weather record of the plant's region
     * for the same day are requested together and handed back as one bean. A failed weather
     * request leaves the weather part null, so the power history still reaches the chart.
     */
    public static Observable<PlantPowerWeatherDayHistoryRetBean> getPlantPowerAndWeather4Day(AbstractAppCompatActivity activity, String systemId, String year, String month, String day,
                                                                                             String nationId, String levelId1, String levelId2, String timezone, boolean isShowProgress) {
        // Observable.zip waits for one item from each source and then calls the combiner. Each
        // Retrofit call emits once, so one combined bean comes out. Only the weather call has a
        // fallback, so if the power request fails, the whole zipped Observable fails.
        // ApiTransformer is composed after zip, so it acts once on the combined stream rather than
        // on each request. The weather is chosen by the region and timezone arguments, not by
        // systemId, and the two halves share only the year, month and day values.
        return Observable.zip(ServiceFactory.instancePlantService().getPlantPower4Day(systemId, year, month, day),
                ServiceFactory.instanceCommonService().getWeatherRecord4Day(year, month, day, nationId, levelId1, levelId2, timezone)
                        .onErrorReturn(new Func1<Throwable, WeatherRecordRetBean>() {
                            @Override
                            public WeatherRecordRetBean call(Throwable throwable) {
                                // Any Throwable from the weather call becomes a null item here.
                                // zip still gets its second value and the power history is
                                // delivered, while the error itself is dropped without being
                                // logged.
                                return null;
                            }
                        }),
                new Func2<PlantPowerDayHistoryRetBean, WeatherRecordRetBean, PlantPowerWeatherDayHistoryRetBean>() {
                    // Called once, with both values; weatherRetBean is null whenever the weather
                    // request failed.
                    @Override
                    public PlantPowerWeatherDayHistoryRetBean call(PlantPowerDayHistoryRetBean powerRetBean, WeatherRecordRetBean weatherRetBean) {
                        // A new bean is created on each call, so separate subscriptions never
                        // share one result object.
                        PlantPowerWeatherDayHistoryRetBean retBean = new PlantPowerWeatherDayHistoryRetBean();
                        retBean.setPowerDayHistoryRetBean(powerRetBean);
                        // Set even when it is null, so code reading the combined bean must check
                        // the weather part before using it.
                        retBean.setWeatherRecordRetBean(weatherRetBean);
                        return retBean;
                    }
                })
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }

    /**
     * Month counterpart of getPlantPowerAndWeather4Day: the month's power history with the weather
     * record of the same month.
     */
    public static Observable<PlantPowerWeatherMonthHistoryRetBean> getPlantPowerAndWeather4Month(AbstractAppCompatActivity activity, String systemId, String year, String month,
                                                                                                 String nationId, String levelId1, String levelId2, String timezone, boolean isShowProgress) {
        // Has the same shape as the day method without the day argument: the month power history
        // by systemId, plus the month weather record for the given region and timezone. A failed
        // power request still fails the whole result, and ApiTransformer again applies once to the
        // combined stream.
        return Observable.zip(ServiceFactory.instancePlantService().getPlantPower4Month(systemId, year, month),
                ServiceFactory.instanceCommonService().getWeatherRecord4Month(year, month, nationId, levelId1, levelId2, timezone)
                        .onErrorReturn(new Func1<Throwable, WeatherRecordRetBean>() {
                            @Override
                            public WeatherRecordRetBean call(Throwable throwable) {
                                // As in the day method, a weather failure becomes a null weather
                                // part instead of an error.
                                return null;
                            }
                        }),
                new Func2<PlantPowerMonthHistoryRetBean, WeatherRecordRetBean, PlantPowerWeatherMonthHistoryRetBean>() {
                    @Override
                    public PlantPowerWeatherMonthHistoryRetBean call(PlantPowerMonthHistoryRetBean powerRetBean, WeatherRecordRetBean weatherRetBean) {
                        PlantPowerWeatherMonthHistoryRetBean retBean = new PlantPowerWeatherMonthHistoryRetBean();
                        // Stored as the month history in a combined bean of its own month type,
                        // separate from the day type. The weather part set next may be null.
                        retBean.setPowerMonthHistoryRetBean(powerRetBean);
                        retBean.setWeatherRecordRetBean(weatherRetBean);
                        return retBean;
                    }
                })
                .compose(ApiTransformer.apiTransformer(activity, isShowProgress));
    }
}
