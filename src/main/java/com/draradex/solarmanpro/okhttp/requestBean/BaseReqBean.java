package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Common parent of the request beans that go out as JSON bodies. fastjson writes a bean through
 * its getters, so each subclass names its fields as the server reads them.
 */
public class BaseReqBean {
}
