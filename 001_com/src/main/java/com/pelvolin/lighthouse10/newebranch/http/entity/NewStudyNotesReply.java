/*
 * Holds one page of study notes from a reply. The paging numbers pageNo, pageSize and count sit
 * beside the data list, and each DataBean entry carries one note's title, content, branch and
 * author details as plain strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewStudyNotesReply extends BaseReplyBeanMaster {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String publishTime;
        public String experienceId;
        public String experienceTitle;
        public String experienceContent;
        public String branchId;
        public String personnelPicture;
        public String personnelName;
        public String createName;
        public String createBy;
        public String createTime;
    }
}
