/*
 * Course classification reply: list holds Type entries, each with its own fields, any courses in
 * outCourceRe, and a parentId linking it to another Type.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends WebHttpBaseReplyBean {

    public List<Type> list;

    public static class Type {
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
        /**
         * 此列表不是json返回的字段，是解析出来的字段
         */
        public List<Type> listType = new ArrayList<>();
    }


    public static class DataBean {
        public int classificationId;
        public String classificationName;
        public String compulsoryFlag;
        public double courseDuration;
        public double courseHour;
        public String courseId;
        public String courseName;
        public long createTime;
        public long publishTime;
        public String screenShotPath;
        public int siteClicks;
        public String studyStatus;
        public int versionCourse;
        /**
         * Declared as Object, so these three fields accept whatever JSON type arrives, and readers
         * must check the runtime type before using them.
         */
        public Object versionStatistics;
        public Object versionStudyRecord;
        public Object versionUser;
    }
}
