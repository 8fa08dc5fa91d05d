package com.draradex.solarmanpro.okhttp.requestBean;

import java.util.List;

/**
 * A new tag and the object types it can be put on (1 plant).
 */
public class AddTagReqBean extends BaseReqBean {

    private String name;
    private List<Integer> types;

    public AddTagReqBean(String name, List<Integer> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getTypes() {
        return types;
    }

}
