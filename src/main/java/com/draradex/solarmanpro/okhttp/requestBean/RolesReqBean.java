package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Asks for a page of roles. type: 1 roles for a user, 2 roles for a business; scope: 1 inner,
 * 2 outer roles.
 */
public class RolesReqBean extends BaseReqBean {

    private int type;
    private int page;
    private int size;
    private int scope;

    public RolesReqBean(int type, int page, int size, int scope) {
        this.type = type;
        this.page = page;
        this.size = size;
        this.scope = scope;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getScope() {
        return scope;
    }

}
