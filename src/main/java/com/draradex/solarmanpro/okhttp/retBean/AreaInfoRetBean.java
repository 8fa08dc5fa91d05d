package com.draradex.solarmanpro.okhttp.retBean;

/**
 * One administrative area. Its country code comes in code.
 */
public class AreaInfoRetBean extends BaseRetBean {

    private String id;
    private String name;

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
}
