package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseReplyBeanLorlevex rather than BaseReplyBean85, and pages with pagenum, pagesize and
 * totalelements instead of pageNo and pageSize.
 */
public class DyjyClassReply extends BaseReplyBeanLorlevex {

    public int pagenum;
    public int totalpages;
    public int pagesize;
    public int totalelements;
    public int pagerealsize;
    public int count;
    public List<DataBean> data;

    /**
     * Any field added to this Serializable row must itself be serializable, or writing a row
     * throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * 0 普通学员 1 班主任
         */
        public String adminFlag;
        public String classHours;
        public int classUserNum;// 班级总人数
        public String className;
        public String relStatus;// 状态 -1：未申请 0：等待通过 1：已拒绝 2：加入班级
        public String introduction;
        public String classId;// 班级id
        public long publishTime;
        public String screenPath;
        public String userNum;//已加入人数
        public int studyingCourseCount;
        public String totalCourseCount;
        public int finishedCourseCount;
        public int classStatus;
        public int registStatus;
        public String creditHour;
        public int classVersion;
        public String openFlag;
        public int organizerType;
        public String classDescription;
        public int relVersion;
    }
}
