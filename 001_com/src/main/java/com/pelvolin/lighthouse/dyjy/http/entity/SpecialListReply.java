/*
 * Carries one page of specials on top of BaseReplyBean85; each OutPageCourseSpecial entry keeps
 * all its values, sort and publishTime included, as text.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SpecialListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<OutPageCourseSpecial> data;

    /**
     * MainHeaderLayoutNew reads screenshotPath, specialName and specialId from these entries: the
     * first four fill its banner and the rest its recommend list.
     */
    public static class OutPageCourseSpecial {
        public String version;
        public String createBy;
        public String maker;
        public String specialName;
        public String classificationId;
        public String rels;
        public String recommendFlag;
        public String screenshotPath;
        public String classificationName;
        public String standby3;
        public String standby1;
        public String desc;
        public String specialDesc;
        public String publishTime;
        public String publishFlag;
        public String standby2;
        public String updateBy;
        public String specialId;
        public String sort;
    }
}
