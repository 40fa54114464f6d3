/*
 * Reply holding a list of rank rows, with every field, rank and hour included, kept as a string.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassScoreRankReply extends BaseReplyBean85 {
    public List<ListBean> list;

    /**
     * Declared as a non-static inner class, so creating one directly needs an enclosing
     * ClassScoreRankReply instance.
     */
    public class ListBean {
        public String classUserRelId;
        public String hour;
        public String nickName;
        public String rank;
        public String status;
        public String userId;
        public String userName;
        public String version;
    }
}
