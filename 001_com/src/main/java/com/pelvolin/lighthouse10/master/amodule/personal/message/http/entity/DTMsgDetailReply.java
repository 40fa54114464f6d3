/*
 * Reply for one message: the standard reply base plus a data object holding the message fields, a
 * customerParams bean with sender, class and applicant details, and a templateParams bean with
 * course name and time. Every nested class implements Serializable. Java serialization needs this
 * for each non-transient field's object, so the whole reply can be serialized as one object.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;

public class DTMsgDetailReply extends BaseReplyBeanLorlevex implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {


        public String id;
        public String msgId;
        public int status;
        public Object coverUrl;
        public String title;
        public String summary;
        public String topic;
        public String content;
        public String createTime;
        public CustomerParamsBean customerParams;
        public TemplateParamsBean templateParams;

        public static class CustomerParamsBean implements Serializable {
            public String MsgFrom;//注意区分大小写
            public String msgId;
            public String trainTime;
            public String className;
            public String classType;
            public String applicanter;
            public String applicantTime;
        }

        public static class TemplateParamsBean implements Serializable {
            public String courseName;
            public String courseTime;
        }
    }
}
