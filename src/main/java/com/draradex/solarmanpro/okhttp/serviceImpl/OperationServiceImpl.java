/*
 * Builds RxJava Observables for the operation service's requests: each method fetches the service
 * from ServiceFactory, calls one of its methods and composes the result with ApiTransformer,
 * passing an activity and the caller's cancelable flag. Instance methods use the activity given to
 * the constructor. The static overloads take an AbstractAppCompatActivity on each call and need no
 * instance. Several methods fill some request arguments with fixed values (page, size, sort order,
 * sort field, platform strings), so callers supply only the parts that vary. No method subscribes:
 * the caller must subscribe to the returned Observable, and
 * ServiceFactory.instanceOperationService() is called on every request rather than kept in a
 * field.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.AnnouncementTipsReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AppInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountAlertInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AnnouncementTipsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AppVersionUpgradeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OnlineDocumentRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderNewTrendRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PendingThingCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountAlertInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class OperationServiceImpl {
    /**
     * Activity handed to ApiTransformer by every instance method. The constructor sets it once and
     * nothing here reassigns it, so one instance stays bound to one activity for all its requests;
     * the static overloads do not read it.
     */
    private AbstractActivity ctx;

    /**
     * There is no null check here: a null activity is stored as given and is only passed on to
     * ApiTransformer when a request is built.
     */
    public OperationServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Only the request bean comes from the caller; the leading arguments are always 1, 10, "ASC"
     * and "name", so this wrapper cannot ask for another page, size or sort.
     */
    public Observable<PlantListRetBean> getAttentionPlantList(GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getAttentionPlantList(1, 10, "ASC", "name", getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The first two arguments are fixed at 1 and 10 and the fourth at "fullPowerHoursDay". The
     * caller's order goes third, and its pageNum, pageSize and sortBy strings follow unchanged.
     * For example, order "DESC", pageNum "2", pageSize "20", sortBy "x" sends (1, 10, "DESC",
     * "fullPowerHoursDay", "2", "20", "x", bean).
     */
    public Observable<PlantRankRetBean> getFullHoursRankList(GetPlantCountInfoReqBean getPlantCountInfoReqBean, String order,
                                                             String pageNum, String pageSize, String sortBy, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getRankPlantList(1, 10, order, "fullPowerHoursDay", pageNum, pageSize, sortBy, getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Same call shape as getFullHoursRankList; the only difference is "pr" in the fourth slot in
     * place of "fullPowerHoursDay".
     */
    public Observable<PlantRankRetBean> getDayPrRankList(GetPlantCountInfoReqBean getPlantCountInfoReqBean, String order,
                                                         String pageNum, String pageSize, String sortBy, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getRankPlantList(1, 10, order, "pr", pageNum, pageSize, sortBy, getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The cancelable flag goes only to the transformer and never reaches the service; the bean is
     * sent as given. The same holds for the plain pass-through methods below.
     */
    public Observable<PlantCountStatusInfoRetBean> getPlantCountStatusInfo(GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getPlantCountStatusInfo(getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<PlantCountProductionInfoRetBean> getPlantCountProductionInfo(GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getPlantCountProductionInfo(getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * year and month stay strings and are neither parsed nor checked here, so the caller must
     * already hold them in whatever form the service expects.
     */
    public Observable<PlantCountPowerHistoryRetBean> getPlantCountHistory4Month(String year, String month,
                                                                                GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getPlantCount4Month(year, month, getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<PlantCountPowerHistoryRetBean> getPlantCountHistory4Year(String year, GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getPlantCount4Year(year, getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The date string is passed through unchecked, as are the year and month in the history
     * methods above.
     */
    public Observable<PlantPowerNormalizedListRetBean> getPowerNormalizedPlantList(String date, GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getPowerNormalizedPlantList(date, getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Unlike the other plant count calls, this one takes its own GetPlantCountAlertInfoReqBean
     * rather than GetPlantCountInfoReqBean.
     */
    public Observable<PlantCountAlertInfoRetBean> getPlantCountAlertInfo(GetPlantCountAlertInfoReqBean getPlantCountAlertInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getPlantCountAlertInfo(getPlantCountAlertInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<CommQualityCheckInfoRetBean> getCommQualityCheckInfo(String plantId, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getCommQualityCheckInfo(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<CommQualityCheckSolutionRetBean> getCommQualityCheckSolution(String plantId, String sn, boolean cancelable) {
        // plantId and sn are passed on in that order with no null or empty check.
        return ServiceFactory.instanceOperationService().getCommQualityCheckSolution(plantId,sn)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The most general of the instance overloads: the caller chooses type, paging, order and
     * sortBy, but the keyword slot is always null.
     */
    public Observable<MaintainRecordListRetBean> getMaintainRecordList(String plantId, int type, int pageNum, int pageSize,
                                                                       String order, String sortBy, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getMaintainRecordList(plantId,type,null,pageNum, pageSize, order, sortBy)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Fixes type 1, keyword null, order "DESC" and sort field "lastModifiedDate". For example,
     * ("p1", 2, 20, true) sends ("p1", 1, null, 2, 20, "DESC", "lastModifiedDate").
     */
    public Observable<MaintainRecordListRetBean> getMaintainRecordList(String plantId, int pageNum, int pageSize, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getMaintainRecordList(plantId,1,null,pageNum, pageSize, "DESC", "lastModifiedDate")
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Identical to the overload above except that the caller's keyword replaces null.
     */
    public Observable<MaintainRecordListRetBean> getMaintainRecordList(String plantId, String keyword, int pageNum, int pageSize, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getMaintainRecordList(plantId,1,keyword,pageNum, pageSize, "DESC", "lastModifiedDate")
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Static twin of the keyword overload: it sends the same arguments but gives ApiTransformer
     * the activity passed in, so it can be called without an instance.
     */
    public static Observable<MaintainRecordListRetBean> getMaintainRecordList(AbstractAppCompatActivity ctx, String plantId, String keyword, int pageNum, int pageSize, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getMaintainRecordList(plantId,1,keyword,pageNum, pageSize, "DESC", "lastModifiedDate")
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<MaintainRecordInfoRetBean> getMaintainRecordInfo(String recordId, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getMaintainRecordInfo(recordId)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The request body is a MaintainRecordInfoRetBean, the same type getMaintainRecordInfo
     * returns, so a fetched record can be sent back. Adding yields a CommonStringRetBean, while
     * edit and delete below yield a bare BaseRetBean.
     */
    public Observable<CommonStringRetBean> addMaintainRecord(MaintainRecordInfoRetBean maintainRecordInfoRetBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().addMaintainRecord(maintainRecordInfoRetBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<BaseRetBean> editMaintainRecord(MaintainRecordInfoRetBean maintainRecordInfoRetBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().editMaintainRecord(maintainRecordInfoRetBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Only the record id is sent.
     */
    public Observable<BaseRetBean> deleteMaintainRecord(String recordId, boolean cancelable) {
        return ServiceFactory.instanceOperationService().deleteMaintainRecord(recordId)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<AnnouncementTipsRetBean> getAnnouncementTips(AnnouncementTipsReqBean announcementTipsReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getAnnouncementTips(announcementTipsReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Sends the same request as the instance method above; the only difference is which activity
     * reaches the transformer.
     */
    public static Observable<AnnouncementTipsRetBean> getAnnouncementTips(AbstractAppCompatActivity ctx, AnnouncementTipsReqBean announcementTipsReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().getAnnouncementTips(announcementTipsReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<AppVersionUpgradeRetBean> checkAppVersionUpgrade(AppInfoReqBean appInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().checkAppVersionUpgrade(appInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Static counterpart of checkAppVersionUpgrade, bound to the activity argument instead of the
     * field.
     */
    public static Observable<AppVersionUpgradeRetBean> checkAppVersionUpgrade(AbstractAppCompatActivity ctx, AppInfoReqBean appInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().checkAppVersionUpgrade(appInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<CommonStringRetBean> uploadAppVersionInfo(AppInfoReqBean appInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().uploadAppVersionInfo(appInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Static counterpart of uploadAppVersionInfo, following the same pattern.
     */
    public static Observable<CommonStringRetBean> uploadAppVersionInfo(AbstractAppCompatActivity ctx, AppInfoReqBean appInfoReqBean, boolean cancelable) {
        return ServiceFactory.instanceOperationService().uploadAppVersionInfo(appInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The year string and bean are passed unchanged. getPlantPlanCount4Total below sends the bean
     * alone, with no period argument.
     */
    public Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanCount4Year(String year, GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable){
        return ServiceFactory.instanceOperationService().getPlantPlanCount4Year(year,getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<PlantPlanCountPowerHistoryRetBean> getPlantPlanCount4Total(GetPlantCountInfoReqBean getPlantCountInfoReqBean, boolean cancelable){
        return ServiceFactory.instanceOperationService().getPlantPlanCount4Total(getPlantCountInfoReqBean)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Takes no request data at all; only the cancelable flag varies.
     */
    public Observable<PendingThingCountInfoRetBean> getPendingThingCountInfo(boolean cancelable) {
        return ServiceFactory.instanceOperationService().getPendingThingCountInfo()
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Also sends no arguments to the service.
     */
    public Observable<OrderStatusCountInfoRetBean> getOrderStatusCountInfo(boolean cancelable){
        return ServiceFactory.instanceOperationService().getOrderStatusCountInfo()
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * startDate and endDate are passed in that order as given; nothing here checks that they form
     * a valid range.
     */
    public Observable<OrderNewTrendRetBean> getOrderNewTrend4Month(String startDate,String endDate, boolean cancelable){
        return ServiceFactory.instanceOperationService().getOrderNewTrend4Month(startDate,endDate)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<OrderNewTrendRetBean> getOrderNewTrend4Year(String year, boolean cancelable){
        return ServiceFactory.instanceOperationService().getOrderNewTrend4Year(year)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Unlike the rank lists above, paging arrives here as ints and is passed straight through with
     * the time bounds. getOrderCompletedRank below differs only in the service method it calls.
     */
    public Observable<OrderRankRetBean> getOrderUndoneRank(int pageNum, int pageSize, String startTime, String endTime, boolean cancelable){
        return ServiceFactory.instanceOperationService().getOrderUndoneRank(pageNum, pageSize, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    public Observable<OrderRankRetBean> getOrderCompletedRank(int pageNum, int pageSize, String startTime, String endTime, boolean cancelable){
        return ServiceFactory.instanceOperationService().getOrderCompletedRank(pageNum, pageSize, startTime, endTime)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * The first two arguments are always "Android" and "SUNBEAT_BUSINESS" and the last is always
     * null; only the keyword comes from the caller.
     */
    public Observable<OnlineDocumentRetBean> getAuthorizeOperationDocList(String keyword, boolean cancelable){
        return ServiceFactory.instanceOperationService().getOnlineDocumentList("Android","SUNBEAT_BUSINESS",keyword,null)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }

    /**
     * Static counterpart of the method above, with the same fixed arguments and the caller's
     * activity for the transformer.
     */
    public static Observable<OnlineDocumentRetBean> getAuthorizeOperationDocList(AbstractAppCompatActivity ctx, String keyword, boolean cancelable){
        return ServiceFactory.instanceOperationService().getOnlineDocumentList("Android","SUNBEAT_BUSINESS",keyword,null)
                .compose(ApiTransformer.apiTransformer(ctx, cancelable));
    }
}
