/*
 * Lists the subsystems of a plant as ChildrenBean entries, each giving an id, a name, a function
 * type and the number of devices under it.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The subsystems of a plant.
 */
public class SubsystemStructureRetBean extends BaseRetBean {

    /**
     * Null until set; entries keep the order the list was given in, since nothing here sorts them.
     */
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {

        private String id;
        private String name;
        private String functionType;
        /**
         * An int, unlike the string fields beside it, so it reads as zero when never set instead
         * of null. A zero therefore can't be told apart from a missing count.
         */
        private int deviceNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFunctionType() {
            return functionType;
        }

        public void setFunctionType(String functionType) {
            this.functionType = functionType;
        }

        public int getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(int deviceNum) {
            this.deviceNum = deviceNum;
        }
    }
}
