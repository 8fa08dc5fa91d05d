/*
 * Loads storage-plant power history for the day, month, year or total chart and passes each
 * successful response to a listener given at construction. doGetHistory checks the activity, date
 * type, request and plant id, then chooses one service call by chart type. Day results go to
 * onReceiveDayHistory, while month, year and total results share onReceiveMonthHistory because all
 * three return the same bean type. Only the success callback is overridden in each subscriber, so
 * the listener is called only for successful responses.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.listener.PlantStoragePowerHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;

public class PlantStorageChartDataHelper {

	private AbstractAppCompatActivity mPActivity;

	private PlantStoragePowerHistoryReceiveListener mReceiveListener;

	public PlantStorageChartDataHelper(AbstractAppCompatActivity pActivity, PlantStoragePowerHistoryReceiveListener receiveListener) {
		mPActivity = pActivity;
		mReceiveListener = receiveListener;
	}

	/**
	 * Shorthand that never skips, so day and month data are requested as well.
	 */
	public void doGetHistory(final ChartDateType chartDateType, GetPlantPowerHistoryReqBean reqBean) {
		doGetHistory(chartDateType, false, reqBean);
	}

	/**
	 * @param isDaySkipRequest true 时跳过日、月数据的请求
	 */
	public void doGetHistory(final ChartDateType chartDateType, boolean isDaySkipRequest, final GetPlantPowerHistoryReqBean reqBean) {
		// An activity, a chart type and a request are all required; a missing one makes the call a
		// silent no-op with no listener callback.
		if (mPActivity == null || chartDateType == null || reqBean == null) {
			return;
		}

		if (reqBean.getPlantId() == null) {
			return;
		}

		switch (chartDateType) {
			// When isDaySkipRequest is true, DAY and MONTH make no request at all, while YEAR and
			// TOTAL below ignore the flag and always request.
			case DAY:
				if (!isDaySkipRequest) {
					PlantServiceImpl.getStoragePlantPower4Day(mPActivity, reqBean.getPlantId(), reqBean.getYear(), reqBean.getMonth(), reqBean.getDay(), reqBean.isShowProgress())
							.subscribe(new CommonSubscriber<PlantStoragePowerDayHistoryRetBean>(mPActivity) {
								@Override
								protected void onRightReturn(PlantStoragePowerDayHistoryRetBean retBean) {
									if (mReceiveListener != null) {
										mReceiveListener.onReceiveDayHistory(retBean);
									}
								}
							});
				}
				break;
			case MONTH:
				if (!isDaySkipRequest) {
					PlantServiceImpl.getStoragePlantPower4Month(mPActivity, reqBean.getPlantId(), reqBean.getYear(), reqBean.getMonth(), reqBean.isShowProgress())
							.subscribe(new CommonSubscriber<PlantStoragePowerMonthHistoryRetBean>(mPActivity) {
								@Override
								protected void onRightReturn(PlantStoragePowerMonthHistoryRetBean retBean) {
									if (mReceiveListener != null) {
										mReceiveListener.onReceiveMonthHistory(retBean);
									}
								}
							});
				}
				break;
			case YEAR:
				// YEAR sends only the year and reuses the month bean type and
				// onReceiveMonthHistory, so the listener cannot tell a year result from a month
				// result by its callback.
				PlantServiceImpl.getStoragePlantPower4Year(mPActivity, reqBean.getPlantId(), reqBean.getYear(), reqBean.isShowProgress())
						.subscribe(new CommonSubscriber<PlantStoragePowerMonthHistoryRetBean>(mPActivity) {
							@Override
							protected void onRightReturn(PlantStoragePowerMonthHistoryRetBean retBean) {
								if (mReceiveListener != null) {
									mReceiveListener.onReceiveMonthHistory(retBean);
								}
							}
						});
				break;
			case TOTAL:
				// TOTAL is the only case that reads startYear and endYear from reqBean instead of
				// the single year field.
				PlantServiceImpl.getStoragePlantPower4Total(mPActivity, reqBean.getPlantId(), reqBean.getStartYear(), reqBean.getEndYear(), reqBean.isShowProgress())
						.subscribe(new CommonSubscriber<PlantStoragePowerMonthHistoryRetBean>(mPActivity) {
							@Override
							protected void onRightReturn(PlantStoragePowerMonthHistoryRetBean retBean) {
								if (mReceiveListener != null) {
									mReceiveListener.onReceiveMonthHistory(retBean);
								}
							}
						});
				break;
			// Any other chart type makes no request and gives no callback.
			default:
				break;
		}
	}
}
