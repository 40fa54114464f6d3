/*
 * Holds a tree of course classifications. Each Type keeps its child types in listType and its
 * courses in outCourceRe. listType starts as an empty list, so a node with no children has an
 * empty list rather than null unless the parser replaces it. outCourceRe has no default.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends BaseReplyBean85 {

    public List<Type> list;

    public static class Type {
        public List<Type> listType = new ArrayList<>();
        public List<DataBean> outCourceRe;

        public String classificationId;
        public String classificationName;
        public String createTime;
        public String delFlag;
        public String remark;
        public String parentId;
        public String parentIds;
        public String updateBy;
        public String updateTime;
        public int sort;
        public int version;
        public String specialFlag;

    }

    /**
     * In this class courseId is a String and classificationId an int, whereas
     * CourseResourceListReply uses long for both.
     */
    public static class DataBean {
        public String courseName;
        public String screenShotPath;
        public String compulsoryFlag;
        public String examFlag;
        public String courseId;
        public String classificationName;
        public double courseHour;
        public double courseDuration;
        public int siteClicks;
        public int classificationId;
        public int versionCourse;
        public String studyStatus;
        public long createTime;
        public long publishTime;
        public Object versionUser;
        public Object versionStatistics;
        public Object versionStudyRecord;


    }
}
