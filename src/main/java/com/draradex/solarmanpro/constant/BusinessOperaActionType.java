/*
 * Integer action codes for the overview modules (plant, alert, device, task, order), grouped in
 * blocks of one hundred per module so codes from different modules never overlap. Within a block,
 * the round value (for example 1300) is the module-level code, and the following values (1301,
 * 1302 and on) are its filtered variants. Every value must stay unique across the class.
 */
package com.draradex.solarmanpro.constant;

public class BusinessOperaActionType {

    /**
     * Codes 101 to 105 narrow 100 by device communication state; a new state takes the next free
     * value below 200.
     */
    public static final int PLANT_COMM_2_LIST = 100;//电站通信模块跳转到设备列表
    public static final int PLANT_COMM_2_LIST_ALL = 101;//电站通信模块跳转到设备列表-全部
    public static final int PLANT_COMM_2_LIST_NO_DEVICE = 102;//电站通信模块跳转到设备列表-无设备
    public static final int PLANT_COMM_2_LIST_ALL_OFF = 103;//电站通信模块跳转到设备列表-全部离线
    public static final int PLANT_COMM_2_LIST_PART_OFF = 104;//电站通信模块跳转到设备列表-部分离线
    public static final int PLANT_COMM_2_LIST_NORMAL = 105;//电站通信模块跳转到设备列表-正常

    public static final int PLANT_ALERT_2_LIST = 200;//电站告警模块跳转到设备列表
    public static final int PLANT_ALERT_2_LIST_ALERT = 201;//电站告警模块跳转到设备列表-告警
    public static final int PLANT_ALERT_2_LIST_NO_ALERT = 202;//电站告警模块跳转到设备列表-正常

    /**
     * In the 300 block, 300 is the list, 301 the ranking and 302 the detail; the PR (500),
     * power-normalized (800), order time-out (1700) and deviation (1800) blocks follow the same
     * 0/1/2 pattern.
     */
    public static final int PLANT_HOURS_2_LIST = 300;//电站年利用小时数列表
    public static final int PLANT_HOURS_RANK = 301;//电站年利用小时数排名
    public static final int PLANT_HOURS_2_DETAIL = 302;//电站年利用小时数排名详情

    public static final int PLANT_ATTENTION_ADD = 400;//关注电站
    public static final int PLANT_ATTENTION_CANCEL = 401;//取消关注电站

    public static final int PLANT_PR_2_LIST = 500;//电站PR列表
    public static final int PLANT_PR_RANK = 501;//电站PR排行
    public static final int PLANT_PR_2_DETAIL = 502;//电站PR详情

    public static final int PLANT_ATTENTION_2_LIST = 600;//电站关注列表
    public static final int PLANT_ATTENTION_2_DETAIL = 601;//电站关注详情

    /**
     * The 700 block holds two pairs: generation history by month and year at 700 and 701, and
     * planned generation by year and total at 702 and 703.
     */
    public static final int PLANT_HISTORY_4_MONTH = 700;//电站历史发电（月）
    public static final int PLANT_HISTORY_4_YEAR = 701;//电站历史发电（年）

    public static final int PLANT_PLAN_HISTORY_4_YEAR = 702;//电站历史发电计划（年）
    public static final int PLANT_PLAN_HISTORY_4_TOTAL = 703;//电站历史发电计划（总）

    public static final int PLANT_POWER_NORMALIZED_2_LIST = 800;//电站功率归一化列表
    public static final int PLANT_POWER_NORMALIZED_RANK = 801;//电站功率归一化排行
    public static final int PLANT_POWER_NORMALIZED_2_DETAIL = 802;//电站功率归一化详情

    /**
     * 901 is a monthly count rather than a list; 902 to 904 filter by alert level and 905 to 908
     * by effect, with 908 covering both generation and safety.
     */
    public static final int ALERT_OVERVIEW_2_LIST = 900;//告警统计列表
    public static final int ALERT_OVERVIEW_4_COUNT = 901;//告警月度统计
    public static final int ALERT_OVERVIEW_2_LIST_REMIND = 902;//告警提醒列表
    public static final int ALERT_OVERVIEW_2_LIST_WARN = 903;//告警告警列表
    public static final int ALERT_OVERVIEW_2_LIST_FAULT = 904;//告警故障列表
    public static final int ALERT_OVERVIEW_2_LIST_NO_EFFECT = 905;//告警未影响列表
    public static final int ALERT_OVERVIEW_2_LIST_EFFECT_GEN = 906;//告警影响发电列表
    public static final int ALERT_OVERVIEW_2_LIST_EFFECT_SAFE = 907;//告警影响安全列表
    public static final int ALERT_OVERVIEW_2_LIST_EFFECT_BOTH = 908;//告警影响发电安全列表

    /**
     * 1000, 1100 and 1200 are the module codes for device status, activity and relation, with
     * their filters numbered from 1.
     */
    public static final int DEVICE_STATUS_2_LIST = 1000;//设备状态
    public static final int DEVICE_STATUS_2_LIST_ALL = 1001;//设备状态列表-全部
    public static final int DEVICE_STATUS_2_LIST_NORMAL = 1002;//设备状态列表-正常
    public static final int DEVICE_STATUS_2_LIST_OFFLINE = 1003;//设备状态列表-离线
    public static final int DEVICE_STATUS_2_LIST_ALERT = 1004;//设备状态列表-告警

    public static final int DEVICE_ACTIVE_2_LIST = 1100;//设备活跃度
    public static final int DEVICE_ACTIVE_2_LIST_DAY = 1101;//设备活跃度列表-日
    public static final int DEVICE_ACTIVE_2_LIST_MONTH = 1102;//设备活跃度列表-月
    public static final int DEVICE_ACTIVE_2_LIST_YEAR = 1103;//设备活跃度列表-年

    public static final int DEVICE_RELATED_2_LIST = 1200;//设备关联状态
    public static final int DEVICE_RELATED_2_LIST_NONE = 1201;//设备关联状态列表-无关联
    public static final int DEVICE_RELATED_2_LIST_LINKED = 1202;//设备关联状态列表-已关联

    public static final int TASK_PENDING_2_LIST = 1300;//任务待办
    public static final int TASK_PENDING_2_LIST_WAIT = 1301;//任务待办列表-待认领
    public static final int TASK_PENDING_2_LIST_PROCESSING = 1302;//任务待办列表-处理中
    public static final int TASK_PENDING_2_LIST_PROCESSED = 1303;//任务待办列表-已处理
    public static final int TASK_PENDING_2_LIST_MY_START = 1304;//任务待办列表-我发起的
    public static final int TASK_PENDING_2_LIST_COPY = 1305;//任务待办列表-抄送给我的

    //时间超期
    public static final int TASK_PENDING_2_LIST_WAIT_TIME_OUT = 1306;
    /**
     * Each time-out code is its base state plus five, so 1306, 1307, 1308 and 1309 match 1301,
     * 1302, 1303 and 1304; copied-to-me (1305) has no time-out variant.
     */
    public static final int TASK_PENDING_2_LIST_PROCESSING_TIME_OUT = 1307;
    public static final int TASK_PENDING_2_LIST_PROCESSED_TIME_OUT = 1308;
    public static final int TASK_PENDING_2_LIST_MY_START_TIME_OUT = 1309;

    public static final int TASK_ABNORMAL_2_SYSTEM = 1400;//任务异常
    public static final int TASK_ABNORMAL_2_LIST_ALL_OFF = 1401;//任务异常列表-全部离线
    public static final int TASK_ABNORMAL_2_LIST_PART_OFF = 1402;//任务异常列表-部分离线
    public static final int TASK_ABNORMAL_2_LIST_ALERT = 1403;//任务异常列表-告警

    /**
     * The eight status filters run from 1501 to 1508, leaving 1509 to 1599 free for new statuses.
     */
    public static final int ORDER_STATUS_2_LIST = 1500;//工单状态统计
    public static final int ORDER_STATUS_2_LIST_WAIT_PICK = 1501;//工单状态统计列表-待接单
    public static final int ORDER_STATUS_2_LIST_REJECT = 1502;//工单状态统计列表-已驳回
    public static final int ORDER_STATUS_2_LIST_WAIT_HANDLE = 1503;//工单状态统计列表-待处理
    public static final int ORDER_STATUS_2_LIST_IN_HANDLE = 1504;//工单状态统计列表-处理中
    public static final int ORDER_STATUS_2_LIST_WAIT_APPROVE = 1505;//工单状态统计列表-待审批
    public static final int ORDER_STATUS_2_LIST_WAIT_EVALUATE = 1506;//工单状态统计列表-待评价
    public static final int ORDER_STATUS_2_LIST_FINISH = 1507;//工单状态统计列表-已完成
    public static final int ORDER_STATUS_2_LIST_CANCEL = 1508;//工单状态统计列表-已取消

    /**
     * Unlike the plant history pair, 1600 is itself the monthly trend and 1601 the yearly one,
     * with no separate list code.
     */
    public static final int ORDER_TREND_4_MONTH = 1600;//工单处理趋势
    public static final int ORDER_TREND_4_YEAR = 1601;//工单处理趋势（年）

    public static final int ORDER_TIMEOUT_2_LIST = 1700;//工单处理超时
    public static final int ORDER_TIMEOUT_RANK = 1701;//工单处理超时排行
    public static final int ORDER_TIMEOUT_2_DETAIL = 1702;//工单处理超时详情

    public static final int ORDER_DEVIATION_2_LIST = 1800;//工单偏差率统计
    public static final int ORDER_DEVIATION_RANK = 1801;//工单偏差率排行
    public static final int ORDER_DEVIATION_2_DETAIL = 1802;//工单偏差率详情

}
