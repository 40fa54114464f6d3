/*
 * Reply describing courses: data holds a single course, datalist a list of courses, and totalpages
 * the page count for that list. Each course carries its metadata, study and collection flags,
 * attachments and teacher entries. Two getters turn the score and click count into display labels,
 * and both return an empty string for any resource type other than an exact "VIDEO".
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class ClassDetailBean extends BaseReplyBeanLorlevex {
    /**
     * Holds the single course of a detail reply.
     */
    public DataBean data;
    public int totalpages;
    /**
     * Holds a list of courses of the same type; totalpages goes with this list.
     */
    public List<DataBean> datalist;

    public static class DataBean {
        public String id;

        public String name;

        public String publishDate;

        public String lastUpdateDatetime;

        public String createUserId;

        public String trainingOrgName;

        public String offlineDate;

        public int studyTimes;

        public String coursewarecFormat;

        public String courseVisitor;

        public String finePriority;

        public String expireDate;

        public int recordStatus;

        public String creditHour;

        public String sort;

        public String keyword;

        public String provider;

        public String category;

        public String publishUserId;

        public String teacherProfile;

        public String assessementId;

        public String code;

        public String introduction;

        public String priority;

        public String resourceType;

        public String teacher;

        public int zanNum;

        public String courseType;

        public String orgCode;

        public String personage;

        public String resourceContent;

        public String trainingOrgId;

        public String lastUpdateUserId;

        public String assessementType;

        public String categoryName;

        public String examStatus;

        public String courseCover;

        public boolean del;

        public String createDatetime;

        public String courseResource;

        public String resourcePath;

        public boolean isCollected;

        public int status;

        public int studyStatus;

        public String showCourseDuration;

        /**
         * courseDuration is a double, while showCourseDuration keeps a separate text form.
         */
        public double courseDuration;

        public String isFine;

        public String score;

        public boolean isZan;

        /**
         * Files attached to the course.
         */
        public List<AttachmentListBean> attachmentList;

        /**
         * Teacher entries for the course; there may be several.
         */
        public List<ListTeacherInfoBean> listTeacherInfo;



        /**
         * Attachment record; its del is a boxed Boolean and can hold null, unlike the primitive
         * del on the course.
         */
        public static class AttachmentListBean {

            public String id;
            public Object year;
            public String type;
            public Object smallPath;
            public String fk;
            public String attaPath;
            public String attaName;
            public String attaDate;
            public String attaType;
            public String createUserId;
            public String createDatetime;
            public String lastUpdateDatetime;
            public String lastUpdateUserId;
            public Boolean del;
            public String attaFullPath;
        }

        /**
         * status, courseHour and courseNumber are boxed types, so any code that unboxes them must
         * check for null first or it will throw a NullPointerException.
         */
        public static class ListTeacherInfoBean {

            public String id;
            public Boolean status;
            public String picture;
            public String teacher;
            public String teacherPosition;
            public String teacherProfile;
            public Double courseHour;
            public Integer courseNumber;
            public String type;
            public String lastUpdateUserId;
            public String lastUpdateDatetime;
            public String createUserId;
            public String createDatetime;
            public Boolean del;
            public String orgName;
            public String orgId;
            public String orgCode;
            /**
             * pictureId is typed Object, so its value has no fixed Java type here.
             */
            public Object pictureId;
        }

        /**
         * Score label that only video courses show. A null or empty resourceType also counts as
         * video. Any other type returns an empty string. For example, score "4.5" gives "评分: 4.5",
         * and an empty score gives "评分: -". The colon is followed by a space here, unlike
         * LorlevexCourseBean.
         */
        public String getScore() {
            // The isEmpty check must come first because it guards the equals call against a null
            // resourceType. The comparison is case sensitive, so "video" returns an empty string.
            if (!TextUtils.isEmpty(resourceType) && !resourceType.equals("VIDEO")) {
                return "";
            }
            if (TextUtils.isEmpty(score))
                return "评分: -";
            return "评分: " + score;
        }

        /**
         * Click count label under the same rule as getScore: type "FILE" returns "", while a video
         * with courseVisitor "120" gives "点击量: 120" and a null or empty courseVisitor gives "点击量:
         * -".
         */
        public String getCourseVisitor() {
            if (!TextUtils.isEmpty(resourceType) && !resourceType.equals("VIDEO")) {
                return "";
            }
            if (TextUtils.isEmpty(courseVisitor))
                return "点击量: -";
            return "点击量: " + courseVisitor;
        }
    }

}
