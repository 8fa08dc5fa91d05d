/*
 * Holds three work-order counts as primitive ints (in-handle, finished and in-handle-timed-out),
 * each with a plain getter and setter. Unset counts read as 0, and nothing here checks that they
 * are non-negative or relates one to another.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class PlantOrderCountInfoRetBean extends BaseRetBean {

    private int inHandleCount;
    private int finishCount;
    private int inHandleTimeoutCount;

    public int getInHandleCount() {
        return inHandleCount;
    }

    public void setInHandleCount(int inHandleCount) {
        this.inHandleCount = inHandleCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getInHandleTimeoutCount() {
        return inHandleTimeoutCount;
    }

    public void setInHandleTimeoutCount(int inHandleTimeoutCount) {
        this.inHandleTimeoutCount = inHandleTimeoutCount;
    }
}
