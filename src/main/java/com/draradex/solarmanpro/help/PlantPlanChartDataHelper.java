/*
 * Fetches a plant's planned power history for the year or total chart and hands the result to a
 * listener given at construction. The activity passed to the constructor goes to the service call
 * and to each subscriber. doGetHistory returns quietly when the activity or the request is
 * missing.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.listener.PlantPlanPowerHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;

public class PlantPlanChartDataHelper {

	private AbstractAppCompatActivity mPActivity;

	private PlantPlanPowerHistoryReceiveListener mReceiveListener;

	/**
	 * Either argument may be null. A null activity makes every doGetHistory call return at once,
	 * and a null listener lets requests run but drops their results.
	 */
	public PlantPlanChartDataHelper(AbstractAppCompatActivity pActivity, PlantPlanPowerHistoryReceiveListener receiveListener) {
		mPActivity = pActivity;
		mReceiveListener = receiveListener;
	}

	/**
	 * Picks the service call from chartDateType. Only YEAR reads the year from reqBean, TOTAL
	 * sends just the plant id and the progress flag, and both report through the same two listener
	 * methods.
	 */
	public void doGetHistory(final ChartDateType chartDateType, final GetPlantPowerHistoryReqBean reqBean) {
		if (mPActivity == null || chartDateType == null || reqBean == null) {
			return;
		}

		// A request without a plant id is dropped before any service call is made.
		if (reqBean.getPlantId() == null) {
			return;
		}

		// only year and total plan data is requested; other types do nothing
		switch (chartDateType) {
			case YEAR:
				PlantServiceImpl.getPlantPlanPower4Year(mPActivity, reqBean.getPlantId(), reqBean.getYear(), reqBean.isShowProgress())
						.subscribe(new CommonSubscriber<PlantPlanCountPowerHistoryRetBean>(mPActivity) {
							@Override
							protected void onRightReturn(PlantPlanCountPowerHistoryRetBean retBean) {
								if (mReceiveListener != null) {
									mReceiveListener.onReceivePlanHistory(retBean);
								}
							}

							@Override
							protected void onErrorReturn(int errorCode, PlantPlanCountPowerHistoryRetBean retBean) {
								if (mReceiveListener != null) {
									mReceiveListener.onReceiveError();
								}
							}
						});
				break;
			case TOTAL:
				PlantServiceImpl.getPlantPlanPower4Total(mPActivity, reqBean.getPlantId(), reqBean.isShowProgress())
						.subscribe(new CommonSubscriber<PlantPlanCountPowerHistoryRetBean>(mPActivity) {
							@Override
							protected void onRightReturn(PlantPlanCountPowerHistoryRetBean retBean) {
								if (mReceiveListener != null) {
									mReceiveListener.onReceivePlanHistory(retBean);
								}
							}

							@Override
							protected void onErrorReturn(int errorCode, PlantPlanCountPowerHistoryRetBean retBean) {
								if (mReceiveListener != null) {
									mReceiveListener.onReceiveError();
								}
							}
						});
				break;
			default:
				break;
		}
	}
}
