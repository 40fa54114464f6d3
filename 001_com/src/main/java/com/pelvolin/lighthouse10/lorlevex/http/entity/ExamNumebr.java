/*
 * Reply wrapping one DataBean whose only field is a String id.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class ExamNumebr extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String id;
    }
}
