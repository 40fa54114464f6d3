/*
 * Paged reply listing classes with per-class member counts, course progress counts and the user's
 * role and enablement status.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 班级列表请求回复
 * <br/>
 */

public class ClassListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    /**
     * Counts such as userNum and the course counts are Strings here, while ClassInfoReply holds
     * its member counts as int, so parse them before doing arithmetic.
     */
    public static class DataBean {
        public String classId;
        public String className;
        public String userNum;
        public String classUserNum;
        public long publishTime;
        public String finishedCourseCount;
        public String classVersion;
        public String studyingCourseCount;
        public String totalCourseCount;
        public String classDirection;
        public String classDescription;
        /**
         * 1 将班级管理员区分开来 2 用户身份 可以区分下
         */
        public String adminFlag;

        /**
         * 班级是否启用 1启用 2禁用
         */
        public String relStatus;
        public String relVersion;
    }
}
