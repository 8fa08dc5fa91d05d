/*
 * Defines permission codes as slash-separated paths, most built by appending a segment to a parent
 * constant, so a code reads as its path from a root such as A, B, C, D, E, F, OP or UP. Below a
 * root, groups are mostly single letters and leaves are A plus a number, e.g. SYSTEM_PLANT_ADD is
 * A/B/A2. All values are compile-time constant expressions, so javac inlines them into the classes
 * that read them, and those classes must be recompiled after a value here changes.
 */
package com.draradex.solarmanpro.constant;

public class PermissionType {

    /**
     * A plain word rather than a path, so it sits outside every root below.
     */
    public static final String OUT_FORBID = "OUT_FORBID";

    public static final String NONE = "";
    public static final String SYSTEM = "A";
    /**
     * Joined at compile time: A plus /A gives A/A, and SYSTEM_SYSTEM_HOME below becomes A/A/A1.
     */
    public static final String SYSTEM_SYSTEM = SYSTEM + "/A";
    public static final String SYSTEM_SYSTEM_HOME = SYSTEM_SYSTEM + "/A1";
    /**
     * A/B; its leaves A/B/A1 and A/B/A2 share this prefix with the GLOBAL_PLANT codes further
     * down.
     */
    public static final String SYSTEM_PLANT = SYSTEM + "/B";
    public static final String SYSTEM_PLANT_LIST = SYSTEM_PLANT + "/A1";
    public static final String SYSTEM_PLANT_ADD = SYSTEM_PLANT + "/A2";
    /**
     * A/D, with SYSTEM_ALERT_LIST at A/D/A1 and GLOBAL_ALERT_DETAIL at A/D/A2.
     */
    public static final String SYSTEM_ALERT = SYSTEM + "/D";
    public static final String SYSTEM_ALERT_LIST = SYSTEM_ALERT + "/A1";

    public static final String PRODUCT = "E";
    /**
     * Written as the literal B/E rather than built from PRODUCT, so this group and the firmware,
     * task and device-record groups below sit under the B root that DEVICE also uses.
     */
    public static final String PRODUCT_PRODUCT = "B/E";
    public static final String PRODUCT_PRODUCT_LIST = PRODUCT_PRODUCT + "/A1";
    public static final String PRODUCT_PRODUCT_EDIT = PRODUCT_PRODUCT + "/A6";
    public static final String PRODUCT_PRODUCT_TRANSFER = PRODUCT_PRODUCT + "/A7";
    /**
     * B/B, with leaves B/B/A2, A4, A5 and A6.
     */
    public static final String PRODUCT_FIRMWARE = "B/B";
    public static final String PRODUCT_FIRMWARE_LIST = PRODUCT_FIRMWARE + "/A2";
    public static final String PRODUCT_FIRMWARE_UPLOAD = PRODUCT_FIRMWARE + "/A4";
    public static final String PRODUCT_FIRMWARE_EDIT = PRODUCT_FIRMWARE + "/A5";
    public static final String PRODUCT_FIRMWARE_DELETE = PRODUCT_FIRMWARE + "/A6";
    /**
     * B/F, with leaves B/F/A1 to A4, A6 and A7.
     */
    public static final String PRODUCT_TASK = "B/F";
    public static final String PRODUCT_TASK_LIST = PRODUCT_TASK + "/A1";
    public static final String PRODUCT_TASK_ADD = PRODUCT_TASK + "/A2";
    public static final String PRODUCT_TASK_EDIT = PRODUCT_TASK + "/A3";
    public static final String PRODUCT_TASK_DELETE = PRODUCT_TASK + "/A4";
    public static final String PRODUCT_TASK_RESEND = PRODUCT_TASK + "/A6";
    public static final String PRODUCT_TASK_STOP = PRODUCT_TASK + "/A7";
    /**
     * B/G; across this class the second letters used under B are A, B, D, E, F, G and H, each by
     * one group.
     */
    public static final String PRODUCT_DEVICE_RECORD = "B/G";
    public static final String PRODUCT_DEVICE_RECORD_LIST = PRODUCT_DEVICE_RECORD + "/A1";

    public static final String APPLICATION = "C";
    /**
     * C/A; the home and maintain leaves below extend it, e.g. APPLICATION_APP_HOME is C/A/A100 and
     * APPLICATION_APP_MAINTAIN_ADD is C/A/A4.
     */
    public static final String APPLICATION_APP = APPLICATION + "/A";
    public static final String APPLICATION_APP_HOME = APPLICATION_APP + "/A100";
    /**
     * C/B, the first of the lettered groups C/B to C/G under the C root.
     */
    public static final String APPLICATION_APP_SCREEN = APPLICATION + "/B";
    public static final String APPLICATION_APP_SCREEN_HOME = APPLICATION_APP + "/A1";
    public static final String APPLICATION_APP_CHECK = APPLICATION + "/C";
    public static final String APPLICATION_APP_CHECK_HOME = APPLICATION_APP + "/A2";
    public static final String APPLICATION_APP_REPORT = APPLICATION + "/D";
    public static final String APPLICATION_APP_REPORT_HOME = APPLICATION_APP + "/A3";
    public static final String APPLICATION_APP_MAINTAIN = APPLICATION + "/E";
    public static final String APPLICATION_APP_MAINTAIN_ADD = APPLICATION_APP + "/A4";
    public static final String APPLICATION_APP_MAINTAIN_LIST = APPLICATION_APP + "/A5";
    public static final String APPLICATION_APP_MAINTAIN_DELETE = APPLICATION_APP + "/A6";
    public static final String APPLICATION_APP_MAINTAIN_EDIT = APPLICATION_APP + "/A7";
    public static final String APPLICATION_APP_ELEC_BILL = APPLICATION + "/F";
    public static final String APPLICATION_APP_ELEC_BILL_VIEW = APPLICATION + "/F";
    public static final String APPLICATION_APP_ELEC_BILL_ADD = APPLICATION + "/F";
    public static final String APPLICATION_APP_ELEC_BILL_EDIT = APPLICATION + "/F";
    public static final String APPLICATION_APP_ELEC_BILL_DELETE = APPLICATION + "/F";
    public static final String APPLICATION_APP_ELEC_BILL_EXPORT = APPLICATION + "/F";
    public static final String APPLICATION_APP_ELEC_BILL_SET = APPLICATION + "/F";
    /**
     * C/G, whose one leaf is C/G/A1.
     */
    public static final String APPLICATION_APP_IV_CURVE = APPLICATION + "/G";
    public static final String APPLICATION_APP_IV_CURVE_HOME = APPLICATION_APP_IV_CURVE + "/A1";

    /**
     * Root B, also the first letter of the PRODUCT groups above, which are written as B/ literals.
     */
    public static final String DEVICE = "B";
    /**
     * B/A; DEVICE_LIBRARY_LIST is B/A/A1, and since that text is a prefix of B/A/A10 and B/A/A11,
     * a startsWith test on it would match those codes too.
     */
    public static final String DEVICE_LIBRARY = DEVICE + "/A";
    public static final String DEVICE_LIBRARY_LIST = DEVICE_LIBRARY + "/A1";
    public static final String DEVICE_LIBRARY_ADD = DEVICE_LIBRARY + "/A10";
    public static final String DEVICE_LIBRARY_DELETE = DEVICE_LIBRARY + "/A11";
    /**
     * B/H, a group of its own under B beside DEVICE_LIBRARY, not inside it; its one leaf is
     * B/H/A1.
     */
    public static final String DEVICE_LIBRARY_HOME = DEVICE + "/H";
    public static final String DEVICE_LIBRARY_HOME_HOME = DEVICE_LIBRARY_HOME + "/A1";
    /**
     * B/D, with one leaf B/D/A1.
     */
    public static final String DEVICE_LOG = DEVICE + "/D";
    public static final String DEVICE_LOG_OPERATION = DEVICE_LOG + "/A1";

    public static final String MANAGE = "D";
    /**
     * D/A; member and role leaves share one numbering here, D/A/A1 to D/A/A10.
     */
    public static final String MANAGE_ORG = MANAGE + "/A";
    public static final String MANAGE_ORG_MEMBER = MANAGE_ORG + "/A1";
    public static final String MANAGE_ORG_MEMBER_LIST = MANAGE_ORG + "/A2";
    public static final String MANAGE_ORG_MEMBER_ADD = MANAGE_ORG + "/A3";
    public static final String MANAGE_ORG_MEMBER_EDIT = MANAGE_ORG + "/A4";
    public static final String MANAGE_ORG_MEMBER_DELETE = MANAGE_ORG + "/A5";
    public static final String MANAGE_ORG_ROLE_LIST = MANAGE_ORG + "/A6";
    public static final String MANAGE_ORG_ROLE_ADD = MANAGE_ORG + "/A7";
    public static final String MANAGE_ORG_ROLE_EDIT = MANAGE_ORG + "/A8";
    public static final String MANAGE_ORG_ROLE_DELETE = MANAGE_ORG + "/A9";
    public static final String MANAGE_ORG_MEMBER_DETAIL = MANAGE_ORG + "/A10";
    public static final String MANAGE_TAG = MANAGE + "/B";
    public static final String MANAGE_TAG_LIST = MANAGE_TAG + "/A1";
    public static final String MANAGE_TAG_ADD = MANAGE_TAG + "/A2";
    public static final String MANAGE_TAG_EDIT = MANAGE_TAG + "/A3";
    public static final String MANAGE_TAG_DELETE = MANAGE_TAG + "/A4";
    public static final String MANAGE_BUSINESS = MANAGE + "/C";
    public static final String MANAGE_BUSINESS_ABOUT = MANAGE_BUSINESS + "/A1";
    public static final String MANAGE_BUSINESS_EDIT = MANAGE_BUSINESS + "/A2";
    /**
     * D/D; business, user and role relation leaves share one numbering, D/D/A1 to D/D/A15.
     */
    public static final String MANAGE_RELATION = MANAGE + "/D";
    public static final String MANAGE_RELATION_ROLE = MANAGE_RELATION + "/A1";
    public static final String MANAGE_RELATION_BUSINESS_LIST = MANAGE_RELATION + "/A2";
    public static final String MANAGE_RELATION_BUSINESS_ADD = MANAGE_RELATION + "/A3";
    public static final String MANAGE_RELATION_BUSINESS_EDIT = MANAGE_RELATION + "/A4";
    public static final String MANAGE_RELATION_BUSINESS_DELETE = MANAGE_RELATION + "/A5";
    public static final String MANAGE_RELATION_USER_LIST = MANAGE_RELATION + "/A6";
    public static final String MANAGE_RELATION_USER_ADD = MANAGE_RELATION + "/A7";
    public static final String MANAGE_RELATION_USER_EDIT = MANAGE_RELATION + "/A8";
    public static final String MANAGE_RELATION_USER_DELETE = MANAGE_RELATION + "/A9";
    public static final String MANAGE_RELATION_ROLE_LIST = MANAGE_RELATION + "/A10";
    public static final String MANAGE_RELATION_ROLE_ADD = MANAGE_RELATION + "/A11";
    public static final String MANAGE_RELATION_ROLE_EDIT = MANAGE_RELATION + "/A12";
    public static final String MANAGE_RELATION_ROLE_DELETE = MANAGE_RELATION + "/A13";
    public static final String MANAGE_RELATION_BUSINESS_DETAIL = MANAGE_RELATION + "/A14";
    public static final String MANAGE_RELATION_USER_DETAIL = MANAGE_RELATION + "/A15";
    public static final String MANAGE_MESSAGE = MANAGE + "/E";
    /**
     * Spells out the path instead of appending to MANAGE_MESSAGE, yet gives the same shape: D plus
     * /E/A1 is D/E/A1.
     */
    public static final String MANAGE_MESSAGE_ALTER = MANAGE + "/E/A1";

    /**
     * Root F; the groups F/A, F/C and F/B follow, e.g. OM_PLAN_DELETE is F/C/A3 and OM_ORDER_LIST
     * is F/B/A1.
     */
    public static final String OM = "F";
    public static final String OM_OM = OM + "/A";
    public static final String OM_OM_HOME = OM_OM + "/A1";
    public static final String OM_PLAN = OM + "/C";
    public static final String OM_PLAN_LIST = OM_PLAN + "/A1";
    public static final String OM_PLAN_EDIT = OM_PLAN + "/A2";
    public static final String OM_PLAN_DELETE = OM_PLAN + "/A3";
    public static final String OM_ORDER = OM + "/B";
    public static final String OM_ORDER_LIST = OM_ORDER + "/A1";

    /**
     * A two-letter root whose leaves hang directly off it with no group letter, OP/A1 to OP/A9.
     */
    public static final String OWN_PLANT = "OP";
    public static final String OWN_PLANT_EDIT = OWN_PLANT + "/A1";
    public static final String OWN_PLANT_SET = OWN_PLANT + "/A2";
    public static final String OWN_PLANT_DEVICE = OWN_PLANT + "/A3";
    public static final String OWN_PLANT_DEVICE_ADD = OWN_PLANT + "/A4";
    public static final String OWN_PLANT_DEVICE_EDIT = OWN_PLANT + "/A5";
    public static final String OWN_PLANT_DEVICE_DELETE = OWN_PLANT + "/A6";
    public static final String OWN_PLANT_ALERT = OWN_PLANT + "/A7";
    public static final String OWN_PLANT_ABOUT = OWN_PLANT + "/A8";
    public static final String OWN_PLANT_SYSTEM_LAYOUT = OWN_PLANT + "/A9";
    /**
     * A bare root, OD, with no leaves in this class.
     */
    public static final String OWN_DEVICE_DEVICE = "OD";
    /**
     * Same leaf layout as OWN_PLANT, so each USER_PLANT code differs from its OWN_PLANT partner
     * only in the root, e.g. OP/A4 and UP/A4 for device add.
     */
    public static final String USER_PLANT = "UP";
    public static final String USER_PLANT_EDIT = USER_PLANT + "/A1";
    public static final String USER_PLANT_SET = USER_PLANT + "/A2";
    public static final String USER_PLANT_DEVICE = USER_PLANT + "/A3";
    public static final String USER_PLANT_DEVICE_ADD = USER_PLANT + "/A4";
    public static final String USER_PLANT_DEVICE_EDIT = USER_PLANT + "/A5";
    public static final String USER_PLANT_DEVICE_DELETE = USER_PLANT + "/A6";
    public static final String USER_PLANT_ALERT = USER_PLANT + "/A7";
    public static final String USER_PLANT_ABOUT = USER_PLANT + "/A8";
    public static final String USER_PLANT_SYSTEM_LAYOUT = USER_PLANT + "/A9";
    /**
     * A bare root, UD, with no leaves here.
     */
    public static final String USER_DEVICE_DEVICE = "UD";

    /**
     * Z/A stands alone; the GLOBAL_PLANT leaves below are built on SYSTEM_PLANT, not on it, so
     * GLOBAL_PLANT_SET is A/B/A4.
     */
    public static final String GLOBAL_PLANT = "Z/A";
    /**
     * Leaf numbers under A/B across the SYSTEM_PLANT and GLOBAL_PLANT codes are all distinct: A1
     * and A2 above, then A3 to A10 and A12 to A21 here.
     */
    public static final String GLOBAL_PLANT_SET = SYSTEM_PLANT + "/A4";
    public static final String GLOBAL_PLANT_DELETE = SYSTEM_PLANT + "/A5";
    public static final String GLOBAL_PLANT_EDIT = SYSTEM_PLANT + "/A3";
    public static final String GLOBAL_PLANT_ABOUT = SYSTEM_PLANT + "/A12";
    public static final String GLOBAL_PLANT_SYSTEM_LAYOUT = SYSTEM_PLANT + "/A21";
    public static final String GLOBAL_PLANT_DETAIL = SYSTEM_PLANT + "/A6";
    public static final String GLOBAL_PLANT_DEVICE = SYSTEM_PLANT + "/A7";
    public static final String GLOBAL_PLANT_DEVICE_ADD = SYSTEM_PLANT + "/A8";
    public static final String GLOBAL_PLANT_DEVICE_EDIT = SYSTEM_PLANT + "/A9";
    public static final String GLOBAL_PLANT_DEVICE_DELETE = SYSTEM_PLANT + "/A10";
    public static final String GLOBAL_PLANT_RELATION = SYSTEM_PLANT + "/A13";
    public static final String GLOBAL_PLANT_RELATE_MEMBER = SYSTEM_PLANT + "/A14";
    public static final String GLOBAL_PLANT_REMOVE_MEMBER = SYSTEM_PLANT + "/A15";
    public static final String GLOBAL_PLANT_TAG = SYSTEM_PLANT + "/A16";
    public static final String GLOBAL_PLANT_RELATE_USER = SYSTEM_PLANT + "/A17";
    public static final String GLOBAL_PLANT_REMOVE_USER = SYSTEM_PLANT + "/A18";
    public static final String GLOBAL_PLANT_RELATE_BUSINESS = SYSTEM_PLANT + "/A19";
    public static final String GLOBAL_PLANT_REMOVE_BUSINESS = SYSTEM_PLANT +"/A20";
    /**
     * Z/B stands alone; the GLOBAL_DEVICE leaves below append to DEVICE_LIBRARY, e.g.
     * GLOBAL_DEVICE_SYSTEM is B/A/A2.
     */
    public static final String GLOBAL_DEVICE = "Z/B";
    /**
     * Together with the DEVICE_LIBRARY leaves above, the numbers under B/A are A1 to A8, A10 and
     * A11, with no two codes sharing one.
     */
    public static final String GLOBAL_DEVICE_SYSTEM = DEVICE_LIBRARY + "/A2";
    public static final String GLOBAL_DEVICE_CONTROL = DEVICE_LIBRARY + "/A3";
    public static final String GLOBAL_DEVICE_UPDATE = DEVICE_LIBRARY + "/A4";
    public static final String GLOBAL_DEVICE_DETAIL = DEVICE_LIBRARY + "/A5";
    public static final String GLOBAL_DEVICE_LINK = DEVICE_LIBRARY + "/A7";
    public static final String GLOBAL_DEVICE_ALERT = DEVICE_LIBRARY + "/A6";
    public static final String GLOBAL_DEVICE_LOG = DEVICE_LIBRARY + "/A8";
    /**
     * Z/C stands alone; its detail leaf is A/D/A2 under SYSTEM_ALERT.
     */
    public static final String GLOBAL_ALERT = "Z/C";
    public static final String GLOBAL_ALERT_DETAIL = SYSTEM_ALERT + "/A2";
    public static final String GLOBAL_ORDER = "Z/D";
    /**
     * Unlike the other GLOBAL leaves, this one extends its own root, giving Z/D/A1.
     */
    public static final String GLOBAL_ORDER_ADD = GLOBAL_ORDER + "/A1";

}
