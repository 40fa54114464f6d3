/*
 * Paged reply of classes. Each DataBean row gives a class's identity, membership counts, course
 * progress counts, and the current user's relation and role flags.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 班级列表
 */

public class ClassListReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String classHours;
        /**
         * classId is a String here but a long in ApplyToJoinClassListReply rows, so code that
         * moves ids between them must convert.
         */
        public String classId;
        public String classUserNum;
        public String className;
        public String openFlag;
        public long publishTime;
        public String userNum;
        public String classDescription;
        /**
         * Version numbers are Strings in this reply.
         */
        public String classVersion;
        public String relVersion;
        /**
         * 当前学院的已完成课程
         */
        public String finishedCourseCount;
        public String studyingCourseCount;
        /**
         * 当前学院下的总课程数
         */
        public String totalCourseCount;
        /**
         * 当前用户关系状态 0：发起退出申请 1：已退出 2：已加入
         */
        public String relStatus;
        /**
         * 0 普通 1 室主任
         */
        public String adminFlag;
        public String classDirection;
    }
}
