/*
 * Models the region list reply. data is a flat list of regions, each naming its parent by
 * parentCode, its depth in level and hasChildren as an int, so a tree view must be rebuilt by
 * matching codes. checked and enable start false.
 */
package com.pelvolin.lighthouse10.fpmembers.http.entity;

import com.pelvolin.lighthouse10.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;
import java.util.List;

/**
 * 区域列表请求 返回的数据
 */

public class RenleLorReply extends BaseReplyBeanFpartyMember implements Serializable {

    public List<RenleLorBean> data;

    public static class RenleLorBean implements Serializable {
        public String code;
        public String allRegionName;
        public int hasChildren;
        public int level;
        public String orgCode;
        public String orgId;
        public String orgName;
        public String parentCode;
        public String regionName;

        public boolean checked;
        public boolean enable;
    }
}
