/*
 * Holds a paged class list reply, built on BaseReplyBeanLorlevex, with page counters alongside a
 * data list of class entries.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;
import java.util.List;

public class DyjyClassReply extends BaseReplyBeanLorlevex {

    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public int count;
    public List<DataBean> data;

    /**
     * Each entry is Serializable so it can be passed on its own. Every field is a String or a
     * primitive, so any field added later must also be serializable, or writing the entry fails.
     */
    public static class DataBean implements Serializable {
        public String classId;
        public String className;
        public String openFlag;
        public String classDescription;
        public String screenPath;
        public int classVersion;
        public int studyingCourseCount;
        public String classHours;
        public String creditHour;
        public int finishedCourseCount;
        public String introduction;
        public String relStatus;
        public int relVersion;
        public String userNum;
        public int classUserNum;
        public long publishTime;
        public int organizerType;
        public String adminFlag;
        public int classStatus;
        public int registStatus;
        public String totalCourseCount;

    }

}
