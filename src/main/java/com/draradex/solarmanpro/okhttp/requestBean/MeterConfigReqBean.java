package com.draradex.solarmanpro.okhttp.requestBean;

import com.draradex.solarmanpro.bean.device.MeterConfigBean;

/**
 * A meter's configuration: its system type, the direction and purpose of each CT, and for
 * three-phase systems the current ratios of the first two CTs.
 */
public class MeterConfigReqBean extends BaseReqBean {

    private String type;
    private MeterConfigBean.CtBean ct1;
    private MeterConfigBean.CtBean ct2;
    private MeterConfigBean.CtBean ct3;
    private MeterConfigBean.CtBean ct4;
    private MeterConfigBean.CtBean ct5;
    private MeterConfigBean.CtBean ct6;
    private String currentRatioIn;
    private String currentRatioOut;
    private String currentRatioIn2;
    private String currentRatioOut2;

    public MeterConfigReqBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MeterConfigBean.CtBean getCt1() {
        return ct1;
    }

    public void setCt1(MeterConfigBean.CtBean ct1) {
        this.ct1 = ct1;
    }

    public MeterConfigBean.CtBean getCt2() {
        return ct2;
    }

    public void setCt2(MeterConfigBean.CtBean ct2) {
        this.ct2 = ct2;
    }

    public MeterConfigBean.CtBean getCt3() {
        return ct3;
    }

    public void setCt3(MeterConfigBean.CtBean ct3) {
        this.ct3 = ct3;
    }

    public MeterConfigBean.CtBean getCt4() {
        return ct4;
    }

    public void setCt4(MeterConfigBean.CtBean ct4) {
        this.ct4 = ct4;
    }

    public MeterConfigBean.CtBean getCt5() {
        return ct5;
    }

    public void setCt5(MeterConfigBean.CtBean ct5) {
        this.ct5 = ct5;
    }

    public MeterConfigBean.CtBean getCt6() {
        return ct6;
    }

    public void setCt6(MeterConfigBean.CtBean ct6) {
        this.ct6 = ct6;
    }

    public String getCurrentRatioIn() {
        return currentRatioIn;
    }

    public void setCurrentRatioIn(String currentRatioIn) {
        this.currentRatioIn = currentRatioIn;
    }

    public String getCurrentRatioOut() {
        return currentRatioOut;
    }

    public void setCurrentRatioOut(String currentRatioOut) {
        this.currentRatioOut = currentRatioOut;
    }

    public String getCurrentRatioIn2() {
        return currentRatioIn2;
    }

    public void setCurrentRatioIn2(String currentRatioIn2) {
        this.currentRatioIn2 = currentRatioIn2;
    }

    public String getCurrentRatioOut2() {
        return currentRatioOut2;
    }

    public void setCurrentRatioOut2(String currentRatioOut2) {
        this.currentRatioOut2 = currentRatioOut2;
    }

}
