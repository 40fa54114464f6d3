/*
 * Paged reply that adds page size, page number, a total count and a list of per-class DataBean
 * rows to the fields of BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ApplyToJoinClassListReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    /**
     * Static, so a row can be created without an enclosing reply object.
     */
    public static class DataBean {

        public String adminFlag;
        public String orgCode;
        /**
         * classId is a long here, while ClassListReply rows hold it as a String.
         */
        public long classId;
        public int classVersion;
        public String orgId;
        public int relVersion;
        public String relStatus;
        /**
         * 已邀请的人数
         */
        public long userNum;
        public String classDescription;
        public String className;
        /**
         * 班级中有多少人
         */
        public String classUserNum;
        public long publishTime;
        /**
         * 当前学院的已完成课程
         */
        public String finishedCourseCount;
        /**
         * Kept as a String like the finished and total counts, so it must be parsed before any
         * arithmetic.
         */
        public String studyingCourseCount;
        /**
         * 当前学院下的总课程数
         */
        public String totalCourseCount;
        /**
         * 开放标识 0: 不开放 1：开放
         */
        public String openFlag;
        public String classDirection;
    }
}
