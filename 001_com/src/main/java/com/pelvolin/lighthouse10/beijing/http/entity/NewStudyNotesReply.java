/*
 * Reply carrying one page of study notes. count, pageNo and pageSize describe the paging, and data
 * holds the rows.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewStudyNotesReply extends BaseReplyBeanMaster {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    /**
     * Every row field is a String, times included, so any date parsing or sorting is left to the
     * code that reads the row.
     */
    public static class DataBean {

        public String experienceTitle;
        public String experienceContent;
        public String experienceId;
        public String personnelName;
        public String createTime;
        public String createBy;
        public String createName;
        public String publishTime;
        public String branchId;
        public String personnelPicture;
    }
}
