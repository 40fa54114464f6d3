/*
 * Lists name and code pairs in datalist, with no paging counters.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class TaskForceReply extends BaseReplyBeanAppoint {


    public List<TaskForceBean> datalist;

    public static class TaskForceBean {

        public String name;
        public String code;
    }
}
