/*
 * One page of class rows with paging counters, on top of BaseReplyBean85's fields; in DataBean
 * every field is a String except publishTime.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * desc: 班级列表的返回数据
 */

public class ClassListReply extends BaseReplyBean85 {


    public int           pageNo;
    public int           pageSize;
    public int           count;
    public List<DataBean> data;

    public static class DataBean {

        public String className;
        public String classVersion;
        /**
         * Hours, member counts and course counts are held as text, so callers must parse them
         * before doing arithmetic.
         */
        public String classHours;
        public String classUserNum;
        public String classId;       // 班级ID
        public String relVersion;
        public String studyingCourseCount; // 在学课程
        public String totalCourseCount;    // 总计课程
        public String userNum;
        public String relStatus;
        public String adminFlag;
        public String classDescription;
        public String classDirection;
        public String openFlag;
        public String finishedCourseCount; // 已完成课程
        public long   publishTime;
    }
}
