/*
 * Paged reply carrying a total count, the page size and page number echoed back, and one DataBean
 * per class.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class ApplyToJoinClassListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageSize;
    public int pageNo;

    public List<DataBean> data;

    /**
     * One class entry. Counts such as classUserNum and totalCourseCount are typed String while
     * userNum is a long, so the string counts need parsing before any arithmetic.
     */
    public static class DataBean {
        public String classDescription;
        public long classId;
        public long publishTime;
        public String classDirection;
        public String classUserNum;
        public String className;
        public int classVersion;
        public String openFlag;
        public String totalCourseCount;
        public int relVersion;
        public String studyingCourseCount; //在读课程数
        public long userNum; //班级用户数
        public String adminFlag;
        public String finishedCourseCount; //已完成课程
        public String relStatus;
    }
}
