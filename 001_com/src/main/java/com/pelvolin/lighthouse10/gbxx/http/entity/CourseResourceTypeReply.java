/*
 * Reply holding a tree of classification types. Each Type has child Types in listType and course
 * rows in outCourceRe, so walking the whole tree needs recursion over listType.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends BaseReplyBean85 {

    public List<Type> list;

    public static class Type {
        /**
         * Starts as an empty ArrayList, so a Type whose children were never set can still be
         * iterated; outCourceRe has no such default and stays null.
         */
        public List<Type> listType = new ArrayList<>();
        public String classificationId;
        public String classificationName;
        public String createTime;
        public String delFlag;
        public List<DataBean> outCourceRe;
        public String parentId;
        public String parentIds;
        public String remark;
        public int sort;
        public String specialFlag;
        public String updateBy;
        public String updateTime;
        public int version;
    }

    public static class DataBean {

        public int classificationId;
        public String courseId;
        public String screenShotPath;
        public String classificationName;
        public int siteClicks;
        public int versionCourse;

        public long publishTime;
        public String courseName;
        public double courseHour;
        public String examFlag;
        public String studyStatus;
        public long createTime;
        public double courseDuration;

        /**
         * These three fields are typed Object, so their runtime type is whatever was stored, and
         * callers must check it before casting.
         */
        public Object versionStatistics;
        public Object versionStudyRecord;
        public Object versionUser;
        public String compulsoryFlag;
    }
}
