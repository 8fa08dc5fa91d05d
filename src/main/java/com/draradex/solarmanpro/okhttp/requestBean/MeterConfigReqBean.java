package com.draradex.solarmanpro.okhttp.requestBean;

import com.draradex.solarmanpro.bean.device.MeterConfigBean;

/**
 * A meter's configuration: its system type, the direction and purpose of each CT, and for
 * three-phase systems the current ratios of the first two CTs.
 */
public class MeterConfigReqBean extends MeterConfigBean {
}
