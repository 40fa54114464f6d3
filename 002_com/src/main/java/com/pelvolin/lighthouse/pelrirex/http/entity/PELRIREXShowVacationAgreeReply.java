/*
 * Response body for the vacation-agree form: the agreement type strings plus a string flag
 * controlling attachment display.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXShowVacationAgreeReply extends BaseReplyBeanAppoint {
    public DataBean data;

    public static class DataBean {
public List<String> agreeTypes;
        public String attachmentAble; //是否显示附件
    }
}
