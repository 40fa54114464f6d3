/*
 * Models a course category tree reply: data lists top-level DataBean categories, and each may hold
 * ChildrenBean entries. Unlike its neighbours, most fields are private behind getters and setters,
 * and the inherited success flag is read and written through accessors declared here. The model is
 * only two levels deep because ChildrenBean has no children list. Its base class is imported from
 * com.pelvolin.lighthouse.lorlevex.http, not the lighthouse10 package the other replies use.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class CourseCategoryReply extends BaseReplyBeanLorlevex {

    /**
     * Null until assigned, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Returns the inherited success field directly, so this reply's outcome rests on that flag
     * alone.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Writes the inherited success field, which isSuccess then returns unchanged.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        /**
         * spread is the only public field and has no accessor. ChildrenBean has no counterpart, so
         * it exists only on top-level entries.
         */
        public boolean spread;
        private String id;
        private String createDatetime;
        private String name;
        private String lastUpdateDatetime;
        private String code;
        private String parentId;
        /**
         * priority is a primitive int, so an absent value reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        private int priority;
        private String type;
        private boolean del;
        /**
         * hasChildren is stored apart from children and nothing keeps the two consistent, so check
         * the list itself before relying on the flag.
         */
        private boolean hasChildren;
        /**
         * The accessors follow the is-prefix rule applied to the name isShow, which gives isIsShow
         * and setIsShow.
         */
        private boolean isShow;
        /**
         * Null unless set. The ChildrenBean items in it hold no children of their own.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }


        public String getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public void setLastUpdateDatetime(String lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public boolean isHasChildren() {
            return hasChildren;
        }

        public void setHasChildren(boolean hasChildren) {
            this.hasChildren = hasChildren;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Reads orgCode, which is declared with level after these accessors; Java allows this
         * because both are instance fields.
         */
        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
        /**
         * No range check is made, so any int, negatives included, is stored and returned as given.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        private int level;
        private String orgCode;

        /**
         * Child category with DataBean's fields minus type, spread and children, so a child cannot
         * carry its own sub-list in this model.
         */
        public static class ChildrenBean {

            private String id;
            private String createDatetime;
            private String name;
            private String lastUpdateDatetime;
            private String code;
            private String parentId;
            private int priority;
            private String orgCode;
            private boolean del;
            private boolean hasChildren;
            private boolean isShow;
            private int level;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }


            public String getLastUpdateDatetime() {
                return lastUpdateDatetime;
            }

            public void setLastUpdateDatetime(String lastUpdateDatetime) {
                this.lastUpdateDatetime = lastUpdateDatetime;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public int getPriority() {
                return priority;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public boolean isDel() {
                return del;
            }

            public void setDel(boolean del) {
                this.del = del;
            }

            public boolean isHasChildren() {
                return hasChildren;
            }

            public void setHasChildren(boolean hasChildren) {
                this.hasChildren = hasChildren;
            }

            public boolean isIsShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }


            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
