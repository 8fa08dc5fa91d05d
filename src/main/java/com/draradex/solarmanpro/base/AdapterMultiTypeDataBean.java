package com.draradex.solarmanpro.base;

/**
 * Data of a row in a list with several row types: lvType picks the row view
 * (AbsMultiTypeLvAdapter_.onCreateItemView).
 */
public class AdapterMultiTypeDataBean {

    private int lvType;

    public AdapterMultiTypeDataBean() {
    }

    public AdapterMultiTypeDataBean(int lvType) {
        this.lvType = lvType;
    }

    public int getLvType() {
        return lvType;
    }

    public void setLvType(int lvType) {
        this.lvType = lvType;
    }
}
