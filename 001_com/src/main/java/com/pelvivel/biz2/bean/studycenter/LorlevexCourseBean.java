/*
 * A paged course list response: success flag and message, int paging counters, a data string, and
 * a datalist whose entries each describe one course with its study progress, exam flags, teacher
 * and resource fields.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class LorlevexCourseBean implements Serializable {

    public String message;
    public boolean success;
    public int pagenum;
    public int pagesize;
    public int totalelements;
    public int totalpages;
    public int pagerealsize;
    public String data;
    public List<DatalistBean> datalist;


    public static class DatalistBean implements Serializable {

        public String id;
        public String userId;
        public String courseCode;
        public String courseId;
        public boolean del;
        public int status;
        /**
         * drag, studyHour and courseResource are Object, so they hold whatever value was supplied,
         * or null; check the type before casting.
         */
        public Object drag;
        public String publishTime;
        public String pushTime;
        public String keyword;
        public String resourceContent;
        public String courseName;
        public int studyStatus;
        public String showCourseDuration;
        /**
         * An int, so a fractional percentage cannot be kept here, and an absent value reads 0.
         */
        public int studyPercentage;
        public Object studyHour;
        public int studyTimes;
        public int source;
        public String examFlag;
        public String examStatus;
        public boolean isOffLineCourse;
        public String classId;
        public String assessmentId;
        public String classStatusEnum;
        public String resourceType;
        public String teacherId;
        public String teacher;
        public String teacherProfile;
        public String classificationId;
        public String courseDesc;
        public Object courseResource;
        /**
         * courseDuration is an int and showCourseDuration a String; both are stored separately,
         * and nothing here derives one from the other.
         */
        public int courseDuration;
        public String sdPath;
        public double courseHours;
        public String courseCover;

    }
}
