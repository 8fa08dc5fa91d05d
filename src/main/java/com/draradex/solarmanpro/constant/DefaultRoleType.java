/*
 * Lists the built-in roles, each carrying its key string, numeric role id and two string resources
 * for display. The enum has only accessors and no lookup by key or id of its own.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

/**
 * The roles every business has from the start: key (role value), role id, and the resources of its
 * name and description. OTHER stands for any role the business made itself (-1, no resources).
 */
public enum DefaultRoleType {
    /**
     * Role ids run from 1 to 9 in declaration order, and each key has the same text as the
     * constant's name.
     */
    SUPER_ADMIN("SUPER_ADMIN", 1, R.string.default_role_value_1, R.string.default_role_desc_1),
    INNER_USER_DEFAULT("INNER_USER_DEFAULT", 2, R.string.default_role_value_2, R.string.default_role_desc_2),
    OUTER_USER_DEFAULT("OUTER_USER_DEFAULT", 3, R.string.default_role_value_3, R.string.default_role_desc_3),
    INNER_USER_OM_SUPERVISOR("INNER_USER_OM_SUPERVISOR", 4, R.string.default_role_value_4, R.string.default_role_desc_4),
    INNER_USER_OM_DISPATCHER("INNER_USER_OM_DISPATCHER", 5, R.string.default_role_value_5, R.string.default_role_desc_5),
    INNER_USER_OM_PERSONNEL("INNER_USER_OM_PERSONNEL", 6, R.string.default_role_value_6, R.string.default_role_desc_6),
    INNER_USER_AGENT("INNER_USER_AGENT", 7, R.string.default_role_value_7, R.string.default_role_desc_7),
    OUTER_USER_OWNER("OUTER_USER_OWNER", 8, R.string.default_role_value_8, R.string.default_role_desc_8),
    OUTER_USER_PARTNER("OUTER_USER_PARTNER", 9, R.string.default_role_value_9, R.string.default_role_desc_9),
    /**
     * OTHER uses -1 for the role id and for both resources. -1 is not a valid resource id, so
     * callers must check for OTHER before passing these values to resource lookups.
     */
    OTHER("", -1, -1, -1);

    /**
     * Set only by the constructor; there are no setters.
     */
    private String key;
    private int role;
    private int roleValueRes;
    private int roleDescRes;

    DefaultRoleType(String key, int role, int roleValueRes, int roleDescRes) {
        this.key = key;
        this.role = role;
        this.roleValueRes = roleValueRes;
        this.roleDescRes = roleDescRes;
    }

    public String getKey() {
        return key;
    }

    public int getRole() {
        return role;
    }

    public int getRoleValueRes() {
        return roleValueRes;
    }

    public int getRoleDescRes() {
        return roleDescRes;
    }
}
