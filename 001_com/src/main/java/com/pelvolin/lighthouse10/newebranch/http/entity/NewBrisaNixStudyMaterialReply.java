/*
 * Paged list reply on BaseReplyBeanMaster: count, pageNo and pageSize, plus data items holding a
 * resource's summary fields. These are the detail reply's fields minus createBy and
 * attachmentList.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewBrisaNixStudyMaterialReply extends BaseReplyBeanMaster{

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;



    /**
     * Has no attachments, so showing them needs the separate detail reply, looked up by
     * resourceId.
     */
    public static class DataBean {

        public String branchId;
        public String branchName;
        public long createTime;
        public String introduction;
        public long publishTime;
        public String resourceId;
        public String resourceName;
        public int version;

    }
}
