package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.sunbeatsolar.business.R;

/**
 * 维护记录
 * <p>
 * Names of a maintenance record's system type (1 = plant) and object type (1 = devices, 2 = free
 * text), as MaintainRecordEditMainActivity offers them; other codes give "--".
 */
public class MaintainHelper {

    //维护系统类型
    public static String parseMaintainSystemTypeStr(Context context, int systemType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (systemType == 1) {
            return context.getResources().getString(R.string.maintain_helper_system_type1);
        }
        return "--";
    }

    //维护对象类型
    public static String parseMaintainObjectTypeStr(Context context, int objectType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        switch (objectType) {
            case 1:
                return context.getResources().getString(R.string.maintain_helper_object_type1);
            case 2:
                return context.getResources().getString(R.string.maintain_helper_object_type2);
        }
        return "--";
    }
}
