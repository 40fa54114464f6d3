/*
 * Paged study-material list on BaseReplyBeanMaster: count, pageNo and pageSize beside DataBean
 * rows that carry the detail reply's resource fields minus createBy and the attachment list.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewBrisaNixStudyMaterialReply extends BaseReplyBeanMaster {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String introduction;
        public String resourceId;
        public long createTime;
        public String branchName;
        public int version;
        public String branchId;
        public long publishTime;
        public String resourceName;

    }
}
