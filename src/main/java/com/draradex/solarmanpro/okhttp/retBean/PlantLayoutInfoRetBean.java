/*
 * Holds the items of a plant's system layout, each with id, sn, type, x, y, gi and gn, all kept as
 * strings exactly as received. Nothing here parses or checks them, so callers must convert values
 * before doing arithmetic and must handle null or non-numeric text.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The system layout of a plant: where each device is drawn.
 */
public class PlantLayoutInfoRetBean extends BaseRetBean {

    /**
     * Null until set; the items keep the response's order and are not sorted here.
     */
    private List<LayoutItemBean> layoutItem;

    public List<LayoutItemBean> getLayoutItem() {
        return layoutItem;
    }

    public void setLayoutItem(List<LayoutItemBean> layoutItem) {
        this.layoutItem = layoutItem;
    }

    public static class LayoutItemBean {

        private String id;
        private String sn;
        private String type;
        private String x;
        private String y;
        private String gi;
        private String gn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getGi() {
            return gi;
        }

        public void setGi(String gi) {
            this.gi = gi;
        }

        public String getGn() {
            return gn;
        }

        public void setGn(String gn) {
            this.gn = gn;
        }
    }
}
