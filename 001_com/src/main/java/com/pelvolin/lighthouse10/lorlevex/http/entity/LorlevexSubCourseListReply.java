/*
 * Paged reply of course entries. An entry can hold nested children of its own type and a list of
 * attachments. It also has two getters that map int codes to display labels, with an empty string
 * for any code they do not list.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexSubCourseListReply extends BaseReplyBeanLorlevex {

    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    /**
     * This DataBean is reused by LorlevexMuSubCourseListReply and NetudyClassHotReply, so a field
     * change here reaches all three.
     */
    public List<DataBean> datalist;

    public static class DataBean {

        public String id;
        public String name ;
        public String resourceType;
        public String courseCover;
        /**
         * courseDuration is a float, while courseHours further down is a double.
         */
        public float courseDuration;
        public String showCourseDuration;
        public String score;
        public String teacher;
        public String courseVisitor;
        public String creditHour;
        /**
         * studyStatus holds the int code that getStudyStatus maps to a label; studyTimes is a
         * long.
         */
        public int studyStatus;
        public long studyTimes;

        public String courseDesc;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String delFlag;
        public String eduCourseId;
        public String studyGoal;
        public String speaker;
        public double courseHours;
        public String publishFlag;
        public String publishTime;
        public String publishMonth;
        public String publishDate;
        public String sort;
        public String provider;
        public String trainingOrgName;
        public String introduction;
        public String examStatus;
        public String resourceContent;
        public String assessementId;
        /**
         * assessementType holds the int code that getAssessementType maps to a label.
         */
        public int assessementType;
        public int recordStatus;
        public String  resourcePath;
        public String  teacherProfile;

        /**
         * children is a list of DataBean, so entries can nest to any depth; a leaf may hold null
         * or an empty list.
         */
        public List<DataBean> children;

        public List<AttachmentListBean> attachmentList;
        public static class AttachmentListBean {

            /**
             * del is a boxed Boolean and can be null, so unboxing it unchecked can throw.
             * smallPath and year are typed Object.
             */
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
        /**
         * Returns a String although the field is an int. For example, assessementType 0 gives the
         * yes label, 1 gives the no label, and 7 gives an empty string.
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

        /**
         * Returns a String label under the int field's name. For example, 0 gives not studied, 1
         * gives studying, 2 gives studied, and -1 gives an empty string.
         */
        public String getStudyStatus() {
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

        /**
         * isExp is a plain boolean and is false until some code sets it.
         */
        public boolean isExp;
    }
}
