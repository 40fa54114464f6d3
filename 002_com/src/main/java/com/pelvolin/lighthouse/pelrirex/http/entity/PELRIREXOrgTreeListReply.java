/*
 * Nests ChildrenBean nodes to any depth under data, beside the success and message fields of the
 * base reply. The nodes keep private fields; parentId, parentPath and type have getters but no
 * setters, so other code can read them but not change them.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

/**
 * Organisation tree: data holds the root organisations, each ChildrenBean holds its
 * sub-organisations in children (null for a leaf), parsed by Gson from the server's JSON.
 */
public class PELRIREXOrgTreeListReply extends BaseReplyBeanAppoint {
    public List<ChildrenBean> data;

    public static class ChildrenBean {
        private String id;
        private String code;
        private String name;
        private String parentId;
        private String parentPath;
        private String type;
        /**
         * A walk over the tree recurses through getChildren and must stop on both null and empty
         * lists.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentPath() {
            return parentPath;
        }

        public String getType() {
            return type;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }
}
