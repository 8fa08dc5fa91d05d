package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.TagBean;

import java.util.List;

/**
 * One page of the tags of my business.
 */
public class TagListRetBean extends BaseRetBean {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A tag of the business: the values of TagBean and the object types it fits.
     */
    public static class DataBean extends TagBean {

        private List<Integer> adaptObjectTypeList;

        public List<Integer> getAdaptObjectTypeList() {
            return adaptObjectTypeList;
        }

        public void setAdaptObjectTypeList(List<Integer> adaptObjectTypeList) {
            this.adaptObjectTypeList = adaptObjectTypeList;
        }
    }
}
