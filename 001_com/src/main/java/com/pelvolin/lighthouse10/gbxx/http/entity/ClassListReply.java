/*
 * Paged reply of class rows, with count, pageNo and pageSize beside the data list.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Every field in a row except publishTime is a String, including ids, counts and versions;
         * ApplyToJoinClassListReply.DataBean uses numbers for several of the same names, so code
         * handling both must convert.
         */
        public String classId;
        public String className;
        public String classUserNum;
        public String classDirection;
        public String classDescription;
        public String relStatus;
        public String adminFlag;
        public String relVersion;
        public String orgId;
        public String orgCode;
        public long publishTime;
        public String userNum;
        public String totalCourseCount;
        public String finishedCourseCount;
        public String studyingCourseCount;
        public String classVersion;
        public String openFlag;
    }
}
