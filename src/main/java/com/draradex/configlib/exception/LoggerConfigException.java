package com.draradex.configlib.exception;

import com.draradex.configlib.bean.LogMesBean;

/**
 * The data logger refused the network it was given, or SmartLink got no answer in time. Carries the
 * logger's reason (one of the constants) and what the logger had said about itself so far (null
 * when it never answered).
 */
public class LoggerConfigException extends RuntimeException {

    /** The logger sees no network of that name. */
    public static final String NO_NETWORK = "NO_NETWORK";
    /** The network refused the password. */
    public static final String WRONG_KEY = "WRONG_KEY";
    /** No logger answered within the time allowed. */
    public static final String TIMEOUT = "TIMEOUT";

    private final String reason;
    private final LogMesBean logMesBean;

    public LoggerConfigException(String reason, LogMesBean logMesBean) {
        super("logger config failed: " + reason);
        this.reason = reason;
        this.logMesBean = logMesBean;
    }

    public String getReason() {
        return reason;
    }

    public LogMesBean getLogMesBean() {
        return logMesBean;
    }
}
