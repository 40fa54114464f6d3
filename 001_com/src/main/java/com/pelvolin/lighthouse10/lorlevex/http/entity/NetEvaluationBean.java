/*
 * Carries a course evaluation: free-text content, the user and course ids, and a list of named
 * ratings whose scores are Strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class NetEvaluationBean extends BaseReplyBeanLorlevex {

    public static class RatingsBean {

        public String score;
        public String name;
    }

    public String content;
    public String idCardHash;
    public String courseId;

    public List<RatingsBean> ratings;

}
