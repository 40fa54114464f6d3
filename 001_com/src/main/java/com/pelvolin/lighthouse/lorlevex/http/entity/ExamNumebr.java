/*
 * Reply carrying a nested data object with one string id; data stays null unless set.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class ExamNumebr extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {
        public String id;
    }
}
