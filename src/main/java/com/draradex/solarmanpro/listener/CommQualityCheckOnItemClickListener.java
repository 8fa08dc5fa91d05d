package com.draradex.solarmanpro.listener;

/**
 * 通讯质量检测页面的点击回调
 */
public interface CommQualityCheckOnItemClickListener {
    /**
     * 下一步操作
     *
     * @param nextMethodType 操作类型
     */
    void onNextClick(int nextMethodType);

    /**
     * 重新检测
     */
    void onReCheck();

    /**
     * 联系客服
     */
    void onContactService();
}
