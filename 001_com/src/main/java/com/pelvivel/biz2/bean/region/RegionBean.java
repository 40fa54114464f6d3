package com.pelvivel.biz2.bean.region;

import java.io.Serializable;
import java.util.List;

/**
 * An administrative region with its direct sub-regions, as the region tree request returns it:
 * {@code {"root": {...}, "tree": [{...}, ...]}}. The fields are public; screens read and mark them
 * (enable = the selected one) directly.
 */
public class RegionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The region whose children are listed. */
    public RootBean root;
    /** The sub-regions of root. */
    public List<TreeBean> tree;

    public RootBean getRoot() {
        return root;
    }

    public List<TreeBean> getTree() {
        return tree;
    }

    /**
     * The region a tree level belongs to.
     */
    public static class RootBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String admId;
        public String admCode;
        public String admName;
        public String orgId;
        public String orgCode;
        public String orgName;
    }

    /**
     * One sub-region: its administrative id, code and name, and the organisation in charge of it.
     */
    public static class TreeBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String admId;
        public String admCode;
        public String admName;
        public String orgId;
        public String orgCode;
        public String orgName;
        /** Whether this entry is the selected one in a list. */
        public boolean enable;
    }
}
