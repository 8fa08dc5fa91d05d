/*
 * Shows the device-list filter rows (device status and device type) and converts between them and
 * a GetDeviceListReqBean. manageConditionFilterCard seeds each row from an existing request,
 * mapping the numeric status to its display value. getCurrentFilters reads the rows back into a
 * new request, and an "all" choice becomes a null field. Call manageConditionFilterCard first:
 * until then every slot is null, and getCurrentFilters returns a request carrying only the
 * language.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListConditionFilterView;

public class DeviceListConditionFilterViewManager {
    private Context mPActivity;
    /**
     * Decides both which rows exist and their order. It is fixed in the constructor.
     */
    private int[] filters;
    private View[] mDeviceListFilterViews;
    private LinearLayout.LayoutParams mLayoutParams = null;

    public DeviceListConditionFilterViewManager(Context mPActivity) {
        this.mPActivity = mPActivity;
        // filter types: 1 = device status, 3 = device type
        this.filters = new int[]{1, 3};
        this.mDeviceListFilterViews = new View[filters.length];
        mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void manageConditionFilterCard(ViewGroup mViewParent, GetDeviceListReqBean mGetDeviceListReqBean) {
        if (mViewParent == null) {
            return;
        }

        mViewParent.removeAllViews();

        if (filters == null || filters.length == 0) {
            return;
        }
        // A new array on each call, so clearFilter and getCurrentFilters always act on the rows
        // currently shown.
        mDeviceListFilterViews = new View[filters.length];

        for (int i = 0; i < filters.length; i++) {
            if (filters[i] == 1) {
                ListConditionFilterView mView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if (mView != null) {
                    String statusValue = "";
                    if (mGetDeviceListReqBean != null) {
                        // A null state means no status filter and maps to ALL. Otherwise the
                        // stored string is parsed to an int and turned back into the display value
                        // the row shows.
                        int status = mGetDeviceListReqBean.getDeviceState() == null ? DeviceStatus.ALL.getStatus() : StringUtil.getIntValue(mGetDeviceListReqBean.getDeviceState());
                        statusValue = DeviceHelper.parseDeviceStatusValueByStatus(status);
                    }
                    mView.update(2, filters[i], statusValue);
                }
                mDeviceListFilterViews[i] = mView;
            } else if (filters[i] == 3) {
                ListConditionFilterView mView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if (mView != null) {
                    String modelValue = "";
                    if (mGetDeviceListReqBean != null) {
                        // Unlike status, the type is passed exactly as stored in the bean, with no
                        // mapping and no fallback to ALL.
                        modelValue = mGetDeviceListReqBean.getDeviceType();
                    }
                    mView.update(2, filters[i], modelValue);
                }
                mDeviceListFilterViews[i] = mView;
            }
        }

        for (View mView :
                mDeviceListFilterViews) {
            if (mView != null) {
                mViewParent.addView(mView, mLayoutParams);
            }
        }

    }

    /**
     * Only resets the rows themselves. Call getCurrentFilters afterwards to get the matching
     * request.
     */
    public void clearFilter() {
        if (mDeviceListFilterViews != null) {
            for (View mView :
                    mDeviceListFilterViews) {
                if (mView != null && mView instanceof ListConditionFilterView) {
                    ((ListConditionFilterView) mView).clearFilter();
                }
            }
        }
    }

    public boolean checkFilterIsValueValid() {
        if (mDeviceListFilterViews != null) {
            for (View mView :
                    mDeviceListFilterViews) {
                if (mView != null && mView instanceof ListConditionFilterView) {
                    return true;
                }
            }
        }
        return true;
    }

    public GetDeviceListReqBean getCurrentFilters() {
        // Starts from a fresh request carrying the app language, so fields the filter rows do not
        // set keep whatever the constructor gives them.
        GetDeviceListReqBean mGetDeviceListReqBean = new GetDeviceListReqBean(AppUtil.getLan(mPActivity));

        if (mDeviceListFilterViews != null) {
            for (View mView :
                    mDeviceListFilterViews) {
                if (mView != null && mView instanceof ListConditionFilterView) {
                    int filterType = ((ListConditionFilterView) mView).getCurType();
                    String filterValue = ((ListConditionFilterView) mView).getCurFilter();
                    if (filterType == 1) {
                        // The reverse of the seeding step above: ALL's display value becomes a
                        // null state, meaning unfiltered, and any other value is mapped back to
                        // its status number and stored as a string.
                        mGetDeviceListReqBean.setDeviceState(DeviceStatus.ALL.getStatusValue().equals(filterValue) ? null : String.valueOf(DeviceHelper.parseDeviceStatusNumByStatusValue(filterValue)));
                    } else if (filterType == 3) {
                        // ALL's type value becomes null. Any other value is stored as is, matching
                        // how the type row is seeded.
                        mGetDeviceListReqBean.setDeviceType(DeviceType.ALL.getTypeValue().equals(filterValue) ? null : filterValue);
                    }
                }
            }
        }
        return mGetDeviceListReqBean;
    }
}
