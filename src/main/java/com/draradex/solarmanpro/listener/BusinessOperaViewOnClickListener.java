/*
 * Callback contract through which the business overview cards report user actions to their host:
 * taps on a plant or device element, optionally with its relation and role codes, "see more" jumps
 * chosen by a type with an optional block id and count, and date or date-type picks.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

public interface BusinessOperaViewOnClickListener {
    //PlantListRetBean.PlantElement, DeviceElement, AppUtil.ItemType
    public void onItemClick(int itemType, String elementID, String elementName, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodes);

    /**
     * The varargs form lets a caller pass one id or several without building an array; a call with
     * no ids gives a zero-length array.
     */
    public void onItemClick(int itemType, String... elementID);

    //跳转查看更多
    public void onClick(int seeMoreType);

    //跳转查看更多并携带一个id、num参数
    public void onClick(int seeMoreType, String blockId, String blockIdNum);

    //跳转查看更多并携带一个id参数
    public void onClick(int seeMoreType, String blockId);

    //日期选择，forDeviceAlert: true-列表, false-筛选卡片
    public void onDatePick(boolean forDeviceAlert, int dateSelectType, String dateType, String startDate, String endDate, String dateString);

    //日期选择，forDeviceAlert: true-列表, false-筛选卡片
    public void onTypePick(boolean forDeviceAlert, int dateSelectType, long pretermStartDay, long pretermEnd, int historyDevice);
}
