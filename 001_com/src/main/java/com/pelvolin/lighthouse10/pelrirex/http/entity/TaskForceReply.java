/*
 * Reply that lists name and code pairs in datalist and inherits the shared fields of
 * BaseReplyBeanAppoint.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class TaskForceReply extends BaseReplyBeanAppoint {
    public List<TaskForceBean> datalist;

    public static class TaskForceBean {
        public String name;
        public String code;
    }
}
