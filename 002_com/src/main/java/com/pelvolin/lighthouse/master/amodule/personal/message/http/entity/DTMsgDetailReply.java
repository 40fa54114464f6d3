/*
 * Response bean for a single message. It extends the shared reply base and adds one data object.
 * The outer class and every nested bean implement Serializable, so the whole tree can be written
 * with Java serialization. The template parameters and customer parameters are kept as separate
 * nested beans.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;

public class DTMsgDetailReply extends BaseReplyBeanLorlevex implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {
        public String createTime;
        public String topic;
        public String summary;
        public int status;
        public String content;
        /**
         * Declared as Object, so its runtime type depends on how the reply was parsed; check the
         * type before casting it.
         */
        public Object coverUrl;
        public String id;
        public CustomerParamsBean customerParams;
        public String msgId;
        public String title;

        public TemplateParamsBean templateParams;

        public static class TemplateParamsBean implements Serializable {
            /**
             * 课程
             */
            public String courseName;
            public String courseTime;
        }

        public static class CustomerParamsBean implements Serializable {
            public String msgId;
            public String MsgFrom;
            public String applicanter;            //申请人
            public String className;
            public String trainTime;
            public String classType;

            public String applicantTime;
        }
    }
}
