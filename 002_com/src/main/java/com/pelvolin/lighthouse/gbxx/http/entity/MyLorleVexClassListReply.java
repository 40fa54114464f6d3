/*
 * Holds a page of classes, each with an id, a name and an hour total carried as text.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class MyLorleVexClassListReply extends BaseReplyBean85 {

    /**
     * count : 3
     * data : [{"classId":"47","className":"领导干部班","hour":"54"},{"classId":"56","className":"“国培计划（2018）”—职业人国培","hour":"80"},{"classId":"565","className":"信息工程学科讲座2","hour":"60"}]
     * pageNo : 1
     * pageSize : 20
     */

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * classId : 47
         * className : 领导干部班
         * hour : 54
         */

        public String classId;
        public String className;
        /**
         * Text such as "54"; parse before summing, so the sample's 54, 80 and 60 add to 194.
         */
        public String hour;
    }
}
