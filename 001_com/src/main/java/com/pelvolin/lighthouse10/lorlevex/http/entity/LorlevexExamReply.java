/*
 * Reply whose data lists exams, each with an id, a name and an orderId, all held as strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexExamReply extends BaseReplyBeanLorlevex {

    public List<Exam> data;

    public static class Exam {

        public String id;
        public String name;
        public String orderId;
    }
}
