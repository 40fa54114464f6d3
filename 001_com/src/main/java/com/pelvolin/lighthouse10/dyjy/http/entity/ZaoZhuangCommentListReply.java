/*
 * Holds a reply with a page of comments, giving the total, page size, page count and page number
 * and, for each comment, its text, author, like state and count, and course.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangCommentListReply extends BaseReplyBeanCompetitionService{

    public DataBean data;

    public static class DataBean {

        public int total;
        public int pageSize;
        public int totalPages;
        public int pageNumber;
        public List<DataListBean> dataList;

        public static class DataListBean {

            /**
             * isLike is a String, while likeNum is an int count.
             */
            public String isLike;
            public int likeNum;
            public String comment;
            public String commentUserId;
            public String id;
            public String sex;
            public String createTime;
            public String commentUserName;
            public String courseId;
        }
    }
}
