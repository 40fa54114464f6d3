/*
 * Paged reply that adds count, pageNo, pageSize and a list of class rows to what BaseReplyBean85
 * carries. Each DataBean row mixes numeric and string counters.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ApplyToJoinClassListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Here classId, relVersion and classVersion are numeric, while ClassListReply.DataBean
         * holds the same names as strings, so moving values between the two needs conversion.
         */
        public long classId;
        public String className;
        public String classUserNum;
        public String classDirection;
        public String classDescription;
        public String relStatus;
        public String adminFlag;
        public int relVersion;
        public String orgId;
        public String orgCode;
        public long publishTime;
        public long userNum;
        public String totalCourseCount;
        public String finishedCourseCount;
        public String studyingCourseCount;
        public int classVersion;
        public String openFlag;
    }
}
