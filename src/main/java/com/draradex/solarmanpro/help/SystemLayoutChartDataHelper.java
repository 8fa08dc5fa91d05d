/*
 * Fetches history and layout-power chart data and hands each response to a
 * SystemLyoutHistoryReceiveListener. It keeps the owning activity, the listener and one
 * PlantServiceImpl built from that activity. Each call picks a service request by ChartDateType,
 * subscribes a CommonSubscriber tied to the activity, and forwards the successful body from its
 * onRightReturn. Both fetch methods return at once and deliver results only through the listener
 * given at construction. Layout requests also report completion through onCompleted, while history
 * requests do not.
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.listener.SystemLyoutHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetSystemLayoutChartReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutPowerRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;

/**
 * ************************************************
 * 系统排列图表数据处理的帮助类
 * ************************************************
 */
public class SystemLayoutChartDataHelper {

    /**
     * Owning activity, which builds the service and each subscriber. A null value makes both fetch
     * methods do nothing.
     */
    private AbstractActivity mPActivity;
    /**
     * May be null; every callback checks it first, so a null listener simply drops results.
     */
    private SystemLyoutHistoryReceiveListener mReceiveListener;
    /**
     * Created in the constructor and rebuilt from mPActivity if it is null when a request starts.
     */
    private PlantServiceImpl plantService;

    /**
     * Builds the service eagerly from the same activity, so later requests share one instance.
     */
    public SystemLayoutChartDataHelper(AbstractActivity fragment, SystemLyoutHistoryReceiveListener receiveListener) {
        this.mPActivity = fragment;
        this.mReceiveListener = receiveListener;
        this.plantService = new PlantServiceImpl(fragment);
    }

    /**
     * 获取子系统历史数据
     *
     * @param chartDateType
     * @param reqBean
     */
    public void doGetHistory(ChartDateType chartDateType, GetPlantPowerHistoryReqBean reqBean) {
        // A missing plant id aborts the call, as does a null date type; that check also keeps the
        // enum switch below from throwing NullPointerException.
        if (mPActivity == null || chartDateType == null || reqBean == null || reqBean.getPlantId() == null) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // DAY sends year, month and day, MONTH drops day, YEAR sends only year, and TOTAL sends
        // the start and end years. Every non-DAY branch passes a PlantPowerMonthHistoryRetBean to
        // onReceiveMonthHistory, so the callback method alone does not tell MONTH, YEAR and TOTAL
        // apart.
        switch (chartDateType) {
            case DAY:
                // isShowProgress is passed through to the service. Only onRightReturn is
                // overridden here, so every other outcome is left to CommonSubscriber's own
                // handling.
                plantService.getPlantPower4Day(reqBean.getPlantId(), reqBean.getYear(), reqBean.getMonth(), reqBean.getDay(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantPowerDayHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPowerDayHistoryRetBean responseBody) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveDayHistory(responseBody);
                        }
                    }
                });
                break;
            case MONTH:
                plantService.getPlantPower4Month(reqBean.getPlantId(), reqBean.getYear(), reqBean.getMonth(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantPowerMonthHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPowerMonthHistoryRetBean responseBody) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveMonthHistory(responseBody);
                        }
                    }
                });
                break;
            case YEAR:
                plantService.getPlantPower4Year(reqBean.getPlantId(), reqBean.getYear(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantPowerMonthHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPowerMonthHistoryRetBean responseBody) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveMonthHistory(responseBody);
                        }
                    }
                });
                break;
            case TOTAL:
                plantService.getPlantPower4Total(reqBean.getPlantId(), reqBean.getStartYear(), reqBean.getEndYear(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantPowerMonthHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPowerMonthHistoryRetBean responseBody) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveMonthHistory(responseBody);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 获取系统排列图表数据
     *
     * @param chartDateType
     * @param reqBean
     */
    public void doGetLayoutPower(ChartDateType chartDateType, GetSystemLayoutChartReqBean reqBean) {
        // Requires a system id rather than a plant id. An early return here produces no callback
        // at all, not even onCompleted.
        if (mPActivity == null || chartDateType == null || reqBean == null || reqBean.getSystemId() == null) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // The request fields differ by date type: DAY sends time, MONTH sends date, YEAR sends
        // year and month, and TOTAL sends year. Every branch delivers the same
        // PlantLayoutPowerRetBean type to onReceiveLayoutPower.
        switch (chartDateType) {
            case DAY:
                plantService.getPlantLayoutPowerInDay(reqBean.getSystemId(), reqBean.getTime(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantLayoutPowerRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantLayoutPowerRetBean retBean) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveLayoutPower(retBean);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // super.onFinish runs first so the base subscriber finishes its own
                        // handling before the listener is told the request is over. The same order
                        // is repeated in each branch below.
                        super.onFinish();
                        if (mReceiveListener != null) {
                            mReceiveListener.onCompleted();
                        }
                    }
                });
                break;
            case MONTH:
                plantService.getPlantLayoutPowerInMonth(reqBean.getSystemId(), reqBean.getDate(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantLayoutPowerRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantLayoutPowerRetBean retBean) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveLayoutPower(retBean);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mReceiveListener != null) {
                            mReceiveListener.onCompleted();
                        }
                    }
                });
                break;
            case YEAR:
                plantService.getPlantLayoutPowerInYear(reqBean.getSystemId(), reqBean.getYear(), reqBean.getMonth(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantLayoutPowerRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantLayoutPowerRetBean retBean) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveLayoutPower(retBean);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mReceiveListener != null) {
                            mReceiveListener.onCompleted();
                        }
                    }
                });
                break;
            case TOTAL:
                plantService.getPlantLayoutPowerInTotal(reqBean.getSystemId(), reqBean.getYear(), reqBean.isShowProgress()).subscribe(new CommonSubscriber<PlantLayoutPowerRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantLayoutPowerRetBean retBean) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onReceiveLayoutPower(retBean);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (mReceiveListener != null) {
                            mReceiveListener.onCompleted();
                        }
                    }
                });
                break;
        }
    }
}
