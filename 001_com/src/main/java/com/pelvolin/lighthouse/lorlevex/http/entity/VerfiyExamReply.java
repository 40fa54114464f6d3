/*
 * Verification reply: data holds ten VerfiyInfo results, each a boolean flag with a message,
 * stored under numeric JSON keys.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.google.gson.annotations.SerializedName;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * 试卷验证reply
 */
public class VerfiyExamReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        @SerializedName("1001")
        public VerfiyInfo _1001;
        @SerializedName("3001")
        public VerfiyInfo _3001;
        @SerializedName("3002")
        public VerfiyInfo _3002;
        @SerializedName("2003")
        public VerfiyInfo _2003;
        @SerializedName("4003")
        public VerfiyInfo _4003;
        @SerializedName("2001")
        public VerfiyInfo _2001;
        @SerializedName("2002")
        public VerfiyInfo _2002;
        @SerializedName("1002")
        public VerfiyInfo _1002;
        @SerializedName("4001")
        public VerfiyInfo _4001;
        @SerializedName("4002")
        public VerfiyInfo _4002;
    }

    public static class VerfiyInfo {

        public String msg;
        public boolean flag;
    }
}
