/*
 * Reply for a paged list of subjects, each with its own ids, name, type, credit hours and
 * provider.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 功能描述: 推荐课程
 */
public class SubjectReply extends BaseReplyBean85 {
    /**
     * The entries of this page; the five int fields that follow give the page number, sizes and
     * totals.
     */
    public List<Subject> datalist;
    public int pagenum;
    public int pagesize;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;

    public static class Subject {
        public String id;// 课程的唯一ID
        public String tbtpid;// 课程的ID
        public String tbtpname;// 课程名称
        public String tbtptype;
        /**
         * Credit hours arrive as a string and must be parsed before any arithmetic.
         */
        public String tbtpcreditHour;// 学时
        public long issuedDate;
        public String platformName;
        public String traineeName;
        public String organizationName;//课程提供商
        public String vendorId;// 厂商ID
        public String createUserId;// 创建人ID
    }
}
