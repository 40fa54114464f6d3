/*
 * Holds a courseId, idCardHash, text content and a list of named ratings, and also inherits
 * BaseReplyBeanLorlevex.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class NetEvaluationBean extends BaseReplyBeanLorlevex {

    public String courseId;
    public String idCardHash;
    public String content;
    public List<RatingsBean> ratings;

    public static class RatingsBean {

        /**
         * Each rating's score is a String, so numeric use needs parsing.
         */
        public String score;
        public String name;
    }
}
