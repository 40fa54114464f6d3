/*
 * Holds a three-level region catalogue as plain serializable data: a top entry with its own codes
 * and a list of ChildrenBeanX, each of which may hold a list of ChildrenBean leaves that have no
 * further children. Every level is set and read through plain accessors with no checks, so null,
 * empty or duplicate entries pass through unchanged. Each level implements Serializable, so a
 * whole tree can go through Java serialization as long as the lists stored in it are serializable
 * too.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

public class CityCatalogueBean implements Serializable {

    private String name;
    /**
     * Both parent codes are stored exactly as given; nothing here checks that they match another
     * entry's adcode or xzcode.
     */
    private String parentAdcode;
    private String parentXzcode;
    private String xzcode;
    private String adcode;
    /**
     * Second level of the tree; it stays null until set, so callers must check it before
     * iterating.
     */
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentAdcode() {
        return parentAdcode;
    }

    public void setParentAdcode(String parentAdcode) {
        this.parentAdcode = parentAdcode;
    }

    public String getParentXzcode() {
        return parentXzcode;
    }

    public void setParentXzcode(String parentXzcode) {
        this.parentXzcode = parentXzcode;
    }

    public String getXzcode() {
        return xzcode;
    }

    public void setXzcode(String xzcode) {
        this.xzcode = xzcode;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean.
     */
    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    /**
     * Keeps the given reference without copying it, so later changes to that list show up here.
     */
    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Middle level: carries the same code and name fields as the top entry, plus bannercode and
     * columnscode, and its own list of leaves.
     */
    public static class ChildrenBeanX implements Serializable {

        private String parentXzcode;
        /**
         * A primitive, so it reads as 0 when never set rather than null.
         */
        private int bannercode;
        private String xzcode;
        private String adcode;
        private String name;
        private String parentAdcode;
        private String columnscode;
        /**
         * Third level; null until set, like the top-level children list.
         */
        private List<ChildrenBean> children;

        public String getParentXzcode() {
            return parentXzcode;
        }

        public void setParentXzcode(String parentXzcode) {
            this.parentXzcode = parentXzcode;
        }

        public int getBannercode() {
            return bannercode;
        }

        public void setBannercode(int bannercode) {
            this.bannercode = bannercode;
        }

        public String getXzcode() {
            return xzcode;
        }

        public void setXzcode(String xzcode) {
            this.xzcode = xzcode;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentAdcode() {
            return parentAdcode;
        }

        public void setParentAdcode(String parentAdcode) {
            this.parentAdcode = parentAdcode;
        }

        public String getColumnscode() {
            return columnscode;
        }

        public void setColumnscode(String columnscode) {
            this.columnscode = columnscode;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Leaf level: the same fields as its parent class but no children list, so the tree stops
         * here.
         */
        public static class ChildrenBean implements Serializable {

            private String parentXzcode;
            /**
             * Also a primitive int, defaulting to 0 when not set.
             */
            private int bannercode;
            private String xzcode;
            private String adcode;
            private String name;
            private String parentAdcode;
            private String columnscode;

            public String getParentXzcode() {
                return parentXzcode;
            }

            public void setParentXzcode(String parentXzcode) {
                this.parentXzcode = parentXzcode;
            }

            public int getBannercode() {
                return bannercode;
            }

            public void setBannercode(int bannercode) {
                this.bannercode = bannercode;
            }

            public String getXzcode() {
                return xzcode;
            }

            public void setXzcode(String xzcode) {
                this.xzcode = xzcode;
            }

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentAdcode() {
                return parentAdcode;
            }

            public void setParentAdcode(String parentAdcode) {
                this.parentAdcode = parentAdcode;
            }

            public String getColumnscode() {
                return columnscode;
            }

            public void setColumnscode(String columnscode) {
                this.columnscode = columnscode;
            }
        }
    }
}
