/*
 * Reply holding a tree of resource classifications: each Type can nest child Types in listType and
 * list course entries in outCourceRe.
 */
package com.pelvolin.lighthouse.http.apps.common;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 视频分类信息请求响应
 * <br/>
 */

public class CourseResourceTypeReply extends WebHttpBaseReplyBean {

    /**
     * Has no initializer, so this stays null until assigned.
     */
    public List<Type> list;

    public static class Type {
        public String classificationId;
        public String classificationName;
        public String remark;
        public int sort;
        public String parentId;
        public String parentIds;
        public String specialFlag;
        public String delFlag;
        public int version;
        public String updateBy;
        public String updateTime;
        public String createTime;

        /**
         * Starts as an empty list, so children can be walked before any are assigned; outCourceRe
         * has no initializer and starts null.
         */
        public List<Type> listType = new ArrayList<>();
        public List<DataBean> outCourceRe;
    }

    /**
     * Course entry nested under a classification; unlike CourseResourceListReply.DataBean,
     * courseId is a String, classificationId an int and courseDuration a double.
     */
    public static class DataBean {

        public int classificationId;
        public String classificationName;
        public String compulsoryFlag;
        public String courseName;
        public String screenShotPath;
        public String studyStatus;
        public Object versionStatistics;
        public Object versionStudyRecord;
        public double courseDuration;
        public Object versionUser;
        public long createTime;
        public int siteClicks;
        public double courseHour;
        public int versionCourse;
        public long publishTime;
        public String courseId;

    }
}
