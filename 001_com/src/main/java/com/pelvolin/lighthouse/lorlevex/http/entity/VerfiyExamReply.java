package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * 试卷验证reply
 */
public class VerfiyExamReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        /**
         * Java names cannot start with a digit, so each numeric key gets a leading underscore.
         */
        public VerfiyInfo _1001;
        public VerfiyInfo _3001;
        public VerfiyInfo _3002;
        public VerfiyInfo _2003;
        public VerfiyInfo _4003;
        public VerfiyInfo _2001;
        public VerfiyInfo _2002;
        public VerfiyInfo _1002;
        public VerfiyInfo _4001;
        public VerfiyInfo _4002;
    }

    public static class VerfiyInfo {

        public String msg;
        public boolean flag;
    }
}
