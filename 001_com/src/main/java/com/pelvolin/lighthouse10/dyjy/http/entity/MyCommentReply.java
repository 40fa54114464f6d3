/*
 * Holds a reply for a paged list of the user's own comments, giving the page figures and, for each
 * comment, its status, text, like count and course.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class MyCommentReply extends BaseReplyBeanMaster{

    public DataBean data;
    public Object ext;

    public static class DataBean {

        /**
         * Every page figure is a String, so callers must parse it before doing any arithmetic.
         */
        public String total;
        public String pageSize;
        public String totalPages;
        public String pageNumber;
        public List<DataListBean> dataList;


    }

    /**
     * This class is not static, so each instance needs an enclosing MyCommentReply instance.
     */
    public class DataListBean{

        public String status;
        public String comment;
        public String likeNum;
        public String createTime;
        public String id;
        public String courseId;
        public String courseName;
    }
}
