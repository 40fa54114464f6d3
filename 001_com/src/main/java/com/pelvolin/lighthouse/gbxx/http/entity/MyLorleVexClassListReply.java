/*
 * Holds one page of classes: the paging numbers plus rows of name, id and hour. The hour is kept
 * as a String.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class MyLorleVexClassListReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String className;
        public String classId;
        public String hour;
    }
}
