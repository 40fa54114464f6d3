/*
 * Reply extending BaseReplyBeanAppoint whose datalist holds type entries as code/name pairs in the
 * nested Type class.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class XPGZDDCqzjTypeReply extends BaseReplyBeanAppoint {

    public List<Type> datalist;

    public static class Type {
        public String code;
        public String name;
    }
}
