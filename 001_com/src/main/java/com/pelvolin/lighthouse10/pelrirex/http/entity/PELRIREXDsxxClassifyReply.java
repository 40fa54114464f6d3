/*
 * Reply extending BaseReplyBeanAppoint whose datalist lists classifications as plain code/name
 * string pairs.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXDsxxClassifyReply extends BaseReplyBeanAppoint {

    public List<ClassifyBean> datalist;

    public static class ClassifyBean {
        public String code;
        public String name;

    }
}
