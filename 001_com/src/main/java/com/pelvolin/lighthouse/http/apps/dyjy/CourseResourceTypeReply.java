/*
 * Reply holding a tree of course classifications. Each Type names its parent, may list its courses
 * in outCourceRe, and nests child Types in listType, so walking the tree means recursing through
 * listType.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends WebHttpBaseReplyBean {

    public List<Type> list;

    /**
     * One classification node; parentIds holds its ancestors as a single string rather than a
     * list.
     */
    public static class Type{
        public String classificationId;
        public String classificationName;
        public String parentId;
        public String parentIds; //上级id串
        public String specialFlag;
        public int sort;
        public String remark;
        public int version;
        public String createTime;
        public String updateTime;
        public String updateBy;
        public String delFlag;
        /**
         * This list has no default, unlike listType, so it can be null when no courses are set.
         */
        public List<DataBean> outCourceRe;
        /**
         * Starts as an empty list, so a node built in code has no children rather than null.
         */
        public List<Type> listType = new ArrayList<>();
    }

    /**
     * Course row whose version fields are loosely typed as Object. courseId is a String here,
     * unlike the long courseId in CourseResourceListReply.
     */
    public static class DataBean {
        public Object versionStudyRecord;
        public String compulsoryFlag;
        public String classificationName;
        public double courseDuration;
        public Object versionUser;
        public long publishTime;
        public String courseName;
        public String courseId;
        public int versionCourse;
        public String screenShotPath;
        public Object versionStatistics;
        public String studyStatus;
        public double courseHour;
        public long createTime;
        public int classificationId;
        public int siteClicks;
    }
}
