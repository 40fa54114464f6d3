/*
 * Carries course categories as a tree. Each Type holds its child categories in listType and its
 * own courses in outCourceRe, and the top-level list holds the root categories.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends BaseReplyBean85 {

    public List<Type> list;

    public static class Type {
        public String classificationId;
        public String classificationName;
        public int    sort;
        public String parentIds;
        public String parentId;
        public String remark;
        public String delFlag;
        public String updateBy;
        public String updateTime;
        public String createTime;
        public int    version;
        public String specialFlag;
        /**
         * outCourceRe has no default and stays null until assigned, unlike listType.
         */
        public List<DataBean>     outCourceRe;
        /**
         * listType nests Type within Type, so walking the tree means recursing until a node's
         * listType is empty.
         */
        public List<Type>         listType;

        /**
         * Starting listType as an empty ArrayList means a Type built with this constructor can be
         * recursed without a null check on its children.
         */
        public Type() {
            listType = new ArrayList<>();
        }
    }

    /**
     * Course summary within a category. classificationId is int and courseId is String here,
     * whereas CourseResourceListReply uses long for both.
     */
    public static class DataBean {
        public int    classificationId;
        public String courseId;
        public String courseName;
        public double courseHour;
        public String compulsoryFlag;
        public double courseDuration;
        public String screenShotPath;
        public int    siteClicks;
        public long   createTime;
        public long   publishTime;
        public String studyStatus;
        public int    versionCourse;
        /**
         * The three version fields are typed Object, so their runtime type depends on what was
         * assigned and must be checked before casting.
         */
        public Object versionUser;
        public Object versionStudyRecord;
        public Object versionStatistics;

    }
}
