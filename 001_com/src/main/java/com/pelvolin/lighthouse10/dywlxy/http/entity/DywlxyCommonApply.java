/*
 * Answer-submission request: identifies exam, class and course, records start and submit times and
 * an id-card hash, and lists one entry per answered item.
 */
package com.pelvolin.lighthouse10.dywlxy.http.entity;

import java.util.List;

/**
 * 请求回答习题
 */
public class DywlxyCommonApply {
    public String id;
    public String unifiedId;
    public String classId;
    public String courseId;
    public String examType;  // 考试类型

    public String startExamTime;
    public String submitExamTime;

    public String idCardHash;

    public List<ExOptionBean> examUserDetailList;


    public static class ExOptionBean {
        public String unifiedItemId;
        public String optionsIds;
    }

}
