/*
 * Paged reply of class rows, each holding classId, className and hour as strings, plus count and
 * page numbers.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class MyLorleVexClassListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String classId;
        public String className;
        public String hour;
    }
}
