package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Backend stand-in: helpers on the stored alerts ({plantId, deviceId, level 0 remind / 1 warning /
 * 2 error, influence, status, createdDate, endDate}).
 */
public class Alerts {

    /** An alert is open until it has an end time. */
    static boolean open(JSONObject a) {
        return Store.empty(a.get("endDate"));
    }

    static int count(List<JSONObject> alerts, int level) {
        int n = 0;
        for (JSONObject a : alerts) {
            if (a.getIntValue("level") == level) {
                n++;
            }
        }
        return n;
    }
}
