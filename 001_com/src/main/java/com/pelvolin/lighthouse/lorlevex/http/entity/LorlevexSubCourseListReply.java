/*
 * Paged course-list reply: paging counters sit beside datalist, a list of course entries. Each
 * entry can nest children of its own type, so the list can form a tree. Entries also carry
 * attachments and study, exam and record state. Two getters turn the int assessment and study
 * status codes into display labels.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexSubCourseListReply extends BaseReplyBeanLorlevex {

    public int totalpages;
    public int totalelements;
    public int pagesize;
    public int pagerealsize;
    public int pagenum;
    public List<DataBean> datalist;

    public static class DataBean {

        public String id;
        public String eduCourseId;
        public String name;
        public String introduction;
        public String resourceContent;
        public String creditHour;
        public String speaker;
        public String studyGoal;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String delFlag;
        public String publishTime;
        public String publishFlag;
        public String publishMonth;
        public String courseCover;
        public String assessementId;
        public double courseHours;
        public String trainingOrgName;
        public String resourcePath;
        public String sort;
        public int studyStatus;
        public long studyTimes;
        public String provider;
        public String courseDesc;

        public float courseDuration;

        public String resourceType;
        public String publishDate;


        public String teacher;
        public String teacherProfile;

        public String examStatus;
        public int recordStatus;
        public String showCourseDuration;
        public String score;
        public String courseVisitor;
        public int assessementType;
        /**
         * Entries of this same type nested under this one, so one entry can head a subtree of any
         * depth; the field stays null unless filled.
         */
        public List<DataBean> children;
        /**
         * Whether this entry is expanded in a tree list; set on the bean itself, never by the
         * server.
         */
        public boolean isExp;

        /**
         * Maps the int assessementType to a label: 0 gives "是" and 1 gives "否". Any other value,
         * such as 2, gives an empty string, never null. The getter returns a String even though
         * the field is an int.
         */
        public String getAssessementType() {
            switch (assessementType) {
                case 0:
                    return "是";
                case 1:
                    return "否";
                default:
                    return "";
            }
        }

        public List<AttachmentListBean> attachmentList;
        /**
         * One attached file of a course entry, with path, name, type and date fields; del is a
         * boxed Boolean, so it can be null as well as true or false.
         */
        public static class AttachmentListBean {

            public Boolean del;
            public String fk;
            public String createDatetime;
            public String type;
            public String id;
            public Object smallPath;
            public String lastUpdateUserId;
            public String lastUpdateDatetime;
            public String createUserId;
            public String attaPath;
            public String attaDate;
            public String attaFullPath;
            public String attaType;
            public Object year;
            public String attaName;
        }


        //状态：0-未学习；1-学习中；2-学习完成
        public String getStudyStatus() {
            // Code 2 is labelled "已学习" here. Any other code, such as 3 or -1, falls to the default
            // and yields an empty string rather than null.
            switch (studyStatus) {
                case 0:
                    return "未学习";
                case 1:
                    return "学习中";
                case 2:
                    return "已学习";
                default:
                    return "";
            }
        }
    }
}
