/*
 * Reply holding a list of ranking rows, with no paging fields of its own.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassScoreRankReply extends BaseReplyBean85 {

    public List<ListBean> list;

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * ClassScoreRankReply; rank and hour are Strings.
     */
    public class ListBean {

        public String userName;
        public String rank;
        public String userId;
        public String hour;
        public String nickName;
        //1正常 2 停用
        public String status;
        public String version;
        /**
         * 班级与用户关系id
         */
        public String classUserRelId;
    }
}
