/*
 * Reply carrying a class's score ranking as a list of entries.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 班级积分排名请求回复
 * <br/>
 */

public class ClassScoreRankReply extends WebHttpBaseReplyBean {

    public List<ListBean> list;

    /**
     * This is a non-static inner class, so each ListBean needs an enclosing ClassScoreRankReply
     * instance to be created; rank and hour are Strings.
     */
    public class ListBean {

        public String classUserRelId;
        public String userId;
        public String userName;
        public String hour;
        public String version;
        public String status;
        public String rank;
        public String nickName;
    }
}
