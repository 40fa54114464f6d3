/*
 * Models a course detail reply: data holds one course, datalist holds several of the same DataBean
 * shape, and totalpages gives paging. DataBean carries course, teacher and attachment fields. Its
 * two getters turn the raw score and visit count into display labels, and they do so only for
 * video resources or resources with no type.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class ClassDetailBean extends BaseReplyBeanLorlevex {

    public int totalpages;
    public DataBean data;
    public List<DataBean> datalist;

    public static class DataBean {

        public int recordStatus;
        public String assessementType;
        public String examStatus;
        public String assessementId;
        public String teacherProfile;
        public String expireDate;
        public int status;
        public String teacher;
        public String orgCode;
        public String lastUpdateDatetime;
        public String resourcePath;
        /**
         * courseDuration is numeric while showCourseDuration is a separate String; nothing here
         * derives one from the other.
         */
        public double courseDuration;
        public String offlineDate;
        public String score;
        public String createUserId;
        public String provider;
        public int zanNum;
        public String showCourseDuration;
        public String publishUserId;
        public String id;
        public String courseResource;
        public String category;
        public boolean isCollected;
        public String creditHour;
        public String courseVisitor;
        public boolean del;
        public int studyTimes;
        public String finePriority;
        public String categoryName;
        public String createDatetime;
        public String courseType;
        public String personage;
        public String lastUpdateUserId;
        public String trainingOrgName;
        public String publishDate;
        public String trainingOrgId;
        public String courseCover;
        public String priority;
        public String code;
        public String resourceContent;
        public boolean isZan;
        public String resourceType;
        public int studyStatus;
        public String name;
        public String isFine;
        public String introduction;
        public String keyword;
        public String sort;
        public String coursewarecFormat;
        public List<ListTeacherInfoBean> listTeacherInfo;
        public List<AttachmentListBean> attachmentList;


        /**
         * Returns a labelled visit count, not the raw field. When resourceType is null, empty or
         * exactly "VIDEO" (case-sensitive), an empty courseVisitor gives the label with a dash,
         * and a value such as "35" gives the label followed by 35. Any other type, for example
         * "PDF" or "video", gives an empty string.
         */
        public String getCourseVisitor() {

            if (TextUtils.isEmpty(resourceType) || resourceType.equals("VIDEO")) {
                if (TextUtils.isEmpty(courseVisitor)) {
                    return "点击量: -";

                } else {
                    return "点击量: " + courseVisitor;
                }
            } else return "";
        }

        /**
         * Shadows the score field with a display label, so code that needs the raw value must read
         * the field. Branches like getCourseVisitor: for type "VIDEO" and score "4.5" it returns
         * the label plus 4.5, for an empty score the label plus a dash, and for other types "".
         */
        public String getScore() {

            if (TextUtils.isEmpty(resourceType) || resourceType.equals("VIDEO")) {
                if (TextUtils.isEmpty(score)) {
                    return "评分: -";
                } else {
                    return "评分: " + score;
                }
            } else return "";
        }


        /**
         * Teacher entries use boxed Integer, Double and Boolean, so a missing value stays null
         * rather than becoming 0 or false; check for null before unboxing.
         */
        public static class ListTeacherInfoBean {

            public String createDatetime;
            public String id;
            public String teacher;
            public Integer courseNumber;
            public String picture;
            public String teacherProfile;
            public String type;
            public String orgCode;
            public String lastUpdateUserId;
            public String lastUpdateDatetime;
            public String createUserId;
            public String orgName;
            public Boolean del;
            public String teacherPosition;
            public String orgId;
            public Double courseHour;
            public Object pictureId;
            public Boolean status;
        }

        /**
         * Attachment metadata. year and smallPath are plain Object, so their concrete type is not
         * fixed by this class.
         */
        public static class AttachmentListBean {

            public String createUserId;
            public Boolean del;
            public String id;
            public String lastUpdateDatetime;
            public Object year;
            public String attaName;
            public String type;
            public String lastUpdateUserId;
            public Object smallPath;
            public String attaPath;
            public String createDatetime;
            public String attaType;

            public String attaDate;
            public String fk;
            public String attaFullPath;

        }
    }
}
