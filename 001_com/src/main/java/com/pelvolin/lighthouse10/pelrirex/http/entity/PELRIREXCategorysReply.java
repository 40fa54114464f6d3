/*
 * Reply extending BaseReplyBeanAppoint whose datalist holds process categories as key/value string
 * pairs.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXCategorysReply extends BaseReplyBeanAppoint {

    public List<ProcessCategorysBean> datalist;

    public static class ProcessCategorysBean {

        public String key;
        public String value;
    }
}
