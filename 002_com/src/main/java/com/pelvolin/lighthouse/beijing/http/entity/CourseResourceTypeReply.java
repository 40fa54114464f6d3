/*
 * Returns course classifications as a tree. Each Type holds its own fields, its courses in
 * outCourceRe and its child Types in listType, and children may nest to any depth. listType starts
 * as an empty list, so code can walk the children without a null check. outCourceRe stays null
 * until set.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends BaseReplyBean85 {

    public List<Type> list;

    public static class Type {

        public int version;
        public String createTime;
        public String parentId;
        public String parentIds;
        public String classificationName;
        public String remark;
        public String specialFlag;
        public String updateBy;
        public String delFlag;
        public String classificationId;
        public String updateTime;
        public int sort;
        public List<DataBean> outCourceRe;
        /**
         * Initialised here so a leaf classification has an empty child list rather than null.
         */
        public List<Type> listType = new ArrayList<>();
    }

    public static class DataBean {

        public long createTime;
        public String courseId;
        public String courseName;
        public String screenShotPath;
        public long publishTime;
        public int siteClicks;
        public int classificationId;
        public String classificationName;
        public String studyStatus;
        public String compulsoryFlag;
        public double courseHour;
        public double courseDuration;
        public int versionCourse;
        /**
         * These three fields are typed Object, so their runtime type is not fixed here and callers
         * must check it before casting.
         */
        public Object versionStatistics;
        public Object versionStudyRecord;
        public Object versionUser;
    }






}
