/*
 * Course classification tree: each Type can hold child Types in listType and course entries in
 * outCourceRe, so callers walk it recursively.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends BaseReplyBean85 {

    public List<Type> list;

    public static class Type{

        public String updateBy;
        public int sort;
        public String classificationId;
        public int version;
        public String classificationName;
        public String parentIds;
        public String specialFlag;
        public String createTime;
        public String remark;
        public String parentId;
        public String updateTime;
        public String delFlag;


        /**
         * Starts as an empty list, so children can be added without a null check unless the field
         * is reassigned to null.
         */
        public List<Type> listType = new ArrayList<>();

        /**
         * Not initialized, so it is null until assigned.
         */
        public List<DataBean> outCourceRe;
    }

    public static class DataBean {
        /**
         * versionStatistics, versionStudyRecord and versionUser are typed Object, so readers must
         * check the runtime type before use; courseId is a string and classificationId an int,
         * unlike the longs in the list reply.
         */
        public Object versionStatistics;
        public String compulsoryFlag;
        public String courseName;
        public Object versionStudyRecord;
        public String studyStatus;
        public String courseId;
        public String classificationName;
        public String screenShotPath;
        public int siteClicks;
        public long publishTime;
        public double courseDuration;
        public int classificationId;
        public long createTime;
        public double courseHour;
        public Object versionUser;
        public int versionCourse;
    }
}
