/*
 * Holds a reply for one page of specials, with a count and paging values and, for each special,
 * its ids, names, descriptions, flags and sort value.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 *  返回专题列表
 */
public class SpecialListReply  extends BaseReplyBean85 {


    public int pageSize;
    public int pageNo;
    public List<OutPageCourseSpecial> data;
    public int count;

    /**
     * Has the same fields as the special entry in the combined search reply, minus course,
     * databasePageNo and the paging fields, plus rels; every field is a String.
     */
    public static class OutPageCourseSpecial {


        public String publishTime;
        public String specialName;
        public String classificationId;
        public String specialId;
        public String createBy;
        public String specialDesc;
        public String maker;
        public String publishFlag;
        public String desc;
        public String screenshotPath;
        public String classificationName;
        public String standby3;
        public String standby2;
        public String standby1;
        public String recommendFlag;
        public String version;

        public String sort;
        public String updateBy;
        public String rels;
    }
}
