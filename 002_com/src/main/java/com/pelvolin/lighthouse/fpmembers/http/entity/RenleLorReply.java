/*
 * Models a reply whose data is a flat list of region entries, not nested children. Each entry
 * names its parent through parentCode and carries its level, a hasChildren int and the enable and
 * checked booleans.
 */
package com.pelvolin.lighthouse.fpmembers.http.entity;

import com.pelvolin.lighthouse.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;
import java.util.List;

public class RenleLorReply extends BaseReplyBeanFpartyMember implements Serializable {


    public List<RenleLorBean> data;


    public static class RenleLorBean implements Serializable {
        public String allRegionName;
        public boolean enable;
        public int hasChildren;
        public boolean checked;

        public String regionName;
        public String parentCode;
        public String orgId;
        public String orgCode;
        public String code;
        public String orgName;
        public int level;
    }
}
