/*
 * Sends plant follow requests to the server: it checks whether a plant is followed, adds follows
 * and removes them, then reports successful results to a PlantAttentionChangeListener. Each
 * operation has two overload sets. Those taking AbstractActivity call an instance of
 * PlantServiceImpl, and those taking AbstractAppCompatActivity call its static methods. The
 * String-id overloads wrap a single id in a one-element list and pass it on to the list overloads.
 * Only successful responses reach the listener; errors go to the default handling in
 * CommonSubscriber.
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.listener.PlantAttentionChangeListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PlantAttentionHelper {
	/**
	 * May be null; each callback checks it before use, so requests still run without a listener.
	 */
	private PlantAttentionChangeListener changeListener;

	public PlantAttentionHelper(PlantAttentionChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public void checkIsAttention(AbstractActivity activity,String plantId,boolean isEmployee){
		// An empty or null id returns before any request, so the listener gets no callback.
		if (plantId == null || plantId.equals("")){
			return;
		}
		new PlantServiceImpl(activity).checkIsAttention(plantId,isEmployee).subscribe(new CommonSubscriber<CommonStringRetBean>(activity) {
			@Override
			protected void onRightReturn(CommonStringRetBean bean) {
				if (bean != null && bean.getCommon() != null){
					// Boolean.parseBoolean gives true only for "true" in any letter case, so any
					// other text counts as not followed; a null bean or body gives no callback at
					// all.
					boolean isAttention = Boolean.parseBoolean(bean.getCommon());
					if (changeListener != null) {
						changeListener.checkIsAttention(isAttention);
					}
				}
			}

			@Override
			protected void onErrorReturn(int code, CommonStringRetBean e) {
				// Only delegates to the base handling; the listener is not told about failures.
				super.onErrorReturn(code, e);
			}
		});
	}

	public void checkIsAttention(AbstractAppCompatActivity activity,String plantId,boolean isEmployee){
		if (plantId == null || plantId.equals("")){
			return;
		}
		PlantServiceImpl.checkIsAttention(activity,plantId,isEmployee).subscribe(new CommonSubscriber<CommonStringRetBean>(activity) {
			@Override
			protected void onRightReturn(CommonStringRetBean bean) {
				if (bean != null && bean.getCommon() != null){
					boolean isAttention = Boolean.parseBoolean(bean.getCommon());
					if (changeListener != null) {
						changeListener.checkIsAttention(isAttention);
					}
				}
			}

			@Override
			protected void onErrorReturn(int code, CommonStringRetBean e) {
				super.onErrorReturn(code, e);
			}
		});
	}

	public void addAttentionPlant(AbstractActivity activity,String plantId,boolean isEmployee){
		// A null activity also returns early here before the id is wrapped.
		if (activity == null || plantId == null || plantId.equals("")){
			return;
		}
		List<Long> plantIds = new ArrayList<>();
		// The id is converted with StringUtil.getLongValue and sent as a list of one.
		plantIds.add(StringUtil.getLongValue(plantId));
		addAttentionPlant(activity,plantIds,isEmployee);
	}

	public void addAttentionPlant(AbstractActivity activity,final List<Long> plantIds,boolean isEmployee){
		// This overload does not check the activity; it only returns early for a null or empty
		// list.
		if (plantIds == null || plantIds.isEmpty()){
			return;
		}
		new PlantServiceImpl(activity)
				.addAttentionPlant(plantIds, isEmployee)
				.subscribe(new CommonSubscriber<BaseRetBean>(activity) {
					@Override
					protected void onRightReturn(BaseRetBean baseRetBean) {
						if (changeListener != null) {
							// The listener receives the same list that was sent, so it can update
							// exactly the plants in the request.
							changeListener.addAttentionSuccess(plantIds);
						}
					}

					@Override
					protected void onErrorReturn(int code, BaseRetBean msg) {
						super.onErrorReturn(code, msg);
					}
				});
	}

	public void deleteAttentionPlant(AbstractActivity activity,String plantId,boolean isEmployee){
		if (activity == null || plantId == null || plantId.equals("")){
			return;
		}
		List<Long> plantIds = new ArrayList<>();
		plantIds.add(StringUtil.getLongValue(plantId));
		deleteAttentionPlant(activity,plantIds,isEmployee);
	}

	public void deleteAttentionPlant(AbstractActivity activity,final List<Long> plantIds,boolean isEmployee){
		// A null activity, null list or empty list returns before any request.
		if (activity == null || plantIds == null || plantIds.isEmpty()){
			return;
		}
		new PlantServiceImpl(activity)
				.deleteAttentionPlant(plantIds, isEmployee)
				.subscribe(new CommonSubscriber<BaseRetBean>(activity) {
					@Override
					protected void onRightReturn(BaseRetBean baseRetBean) {
						if (changeListener != null) {
							// Reports success with the list that was sent; no server data is read
							// from the response.
							changeListener.removeAttentionSuccess(plantIds);
						}
					}

					@Override
					protected void onErrorReturn(int code, BaseRetBean msg) {
						super.onErrorReturn(code, msg);
					}
				});
	}

	public void addAttentionPlant(AbstractAppCompatActivity activity,String plantId,boolean isEmployee){
		// Unlike the AbstractActivity overload, this one does not check the activity; the list
		// overload it calls does.
		if (plantId == null || plantId.equals("")){
			return;
		}
		List<Long> plantIds = new ArrayList<>();
		plantIds.add(StringUtil.getLongValue(plantId));
		addAttentionPlant(activity,plantIds,isEmployee);
	}

	public void addAttentionPlant(AbstractAppCompatActivity activity,final List<Long> plantIds,boolean isEmployee){
		if (activity == null || plantIds == null || plantIds.isEmpty()){
			return;
		}
		// Uses the static service method with the activity passed in, rather than a
		// PlantServiceImpl instance.
		PlantServiceImpl.addAttentionPlant(activity,plantIds, isEmployee)
				.subscribe(new CommonSubscriber<BaseRetBean>(activity) {
					@Override
					protected void onRightReturn(BaseRetBean baseRetBean) {
						if (changeListener != null) {
							changeListener.addAttentionSuccess(plantIds);
						}
					}

					@Override
					protected void onErrorReturn(int code, BaseRetBean msg) {
						super.onErrorReturn(code, msg);
					}
				});
	}

	public void deleteAttentionPlant(AbstractAppCompatActivity activity,String plantId,boolean isEmployee){
		// Returns early only for an empty or null id; a null activity is caught by the list
		// overload.
		if (plantId == null || plantId.equals("")){
			return;
		}
		List<Long> plantIds = new ArrayList<>();
		plantIds.add(StringUtil.getLongValue(plantId));
		deleteAttentionPlant(activity,plantIds,isEmployee);
	}

	public void deleteAttentionPlant(AbstractAppCompatActivity activity,final List<Long> plantIds,boolean isEmployee){
		if (activity == null || plantIds == null || plantIds.isEmpty()){
			return;
		}
		// Static service call; on success the listener receives the same list that was sent, as in
		// the AbstractActivity overload.
		PlantServiceImpl.deleteAttentionPlant(activity,plantIds, isEmployee)
				.subscribe(new CommonSubscriber<BaseRetBean>(activity) {
					@Override
					protected void onRightReturn(BaseRetBean baseRetBean) {
						if (changeListener != null) {
							changeListener.removeAttentionSuccess(plantIds);
						}
					}

					@Override
					protected void onErrorReturn(int code, BaseRetBean msg) {
						super.onErrorReturn(code, msg);
					}
				});
	}


}
