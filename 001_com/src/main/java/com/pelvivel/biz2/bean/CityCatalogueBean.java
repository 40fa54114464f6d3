/*
 * Serializable three-level tree of named regions. The top level and ChildrenBeanX each hold a
 * children list that points one level down, ending at ChildrenBean, which has no list. Every level
 * carries adcode, name, xzcode and the two parent code strings, and the two lower levels add an
 * int bannercode and a string columnscode. All accessors assign or return references directly, so
 * a list passed to setChildren stays shared with the caller. A children list that was never set
 * stays null, so code walking the tree must check each level before iterating.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

public class CityCatalogueBean implements Serializable {

    private String adcode;
    private String name;
    private String xzcode;
    private String parentAdcode;
    private String parentXzcode;
    /**
     * Null until setChildren is called; the class never creates an empty list itself.
     */
    private List<ChildrenBeanX> children;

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

    public String getXzcode() {
        return xzcode;
    }

    public void setXzcode(String xzcode) {
        this.xzcode = xzcode;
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

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this node's
     * children.
     */
    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Second tree level: the same codes as the top level plus bannercode and columnscode, and a
     * children list of ChildrenBean one level further down.
     */
    public static class ChildrenBeanX implements Serializable{

        private String adcode;
        private String name;
        private String xzcode;
        private String parentAdcode;
        private String parentXzcode;
        private List<ChildrenBean> children;
        /**
         * Primitive int, so it reads 0 when the source never set it, while columnscode stays null
         * in the same case; code must not treat 0 as a real banner value without checking.
         */
        private int bannercode;
        private String columnscode;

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

        public String getXzcode() {
            return xzcode;
        }

        public void setXzcode(String xzcode) {
            this.xzcode = xzcode;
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

        /**
         * Returns the stored list itself, which may be null for a node with no children set.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public int getBannercode() {
            return bannercode;
        }

        public void setBannercode(int bannercode) {
            this.bannercode = bannercode;
        }

        public String getColumnscode() {
            return columnscode;
        }

        public void setColumnscode(String columnscode) {
            this.columnscode = columnscode;
        }

        /**
         * Leaf level: the same fields as ChildrenBeanX minus the children list, so the tree always
         * ends here after three levels.
         */
        public static class ChildrenBean implements Serializable{

            private String adcode;
            private String name;
            private String xzcode;
            private String parentAdcode;
            private String parentXzcode;
            /**
             * As in ChildrenBeanX, this reads 0 when never set.
             */
            private int bannercode;
            private String columnscode;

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

            public String getXzcode() {
                return xzcode;
            }

            public void setXzcode(String xzcode) {
                this.xzcode = xzcode;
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

            public int getBannercode() {
                return bannercode;
            }

            public void setBannercode(int bannercode) {
                this.bannercode = bannercode;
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
