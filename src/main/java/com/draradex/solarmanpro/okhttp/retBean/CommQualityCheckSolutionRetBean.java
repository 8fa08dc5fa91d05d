/*
 * Holds the fix suggestions returned for a failed quality check, as a list of groups that each
 * hold lines of plain text.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Solutions for a failed check (the body is a bare array).
 */
public class CommQualityCheckSolutionRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    /**
     * One group of suggestions. Its solutions list is null until set, so a caller must check it
     * before looping.
     */
    public static class CommonBean {

        private List<String> solutions;

        public List<String> getSolutions() {
            return solutions;
        }

        public void setSolutions(List<String> solutions) {
            this.solutions = solutions;
        }
    }
}
