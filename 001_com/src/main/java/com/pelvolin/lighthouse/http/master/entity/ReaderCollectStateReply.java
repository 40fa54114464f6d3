package com.pelvolin.lighthouse.http.master.entity;

/**
 * 收藏状态
 */

public class ReaderCollectStateReply extends HttpBaseReplyBean {

    /**
     * 收藏状态 1收藏，0未收藏
     */
    public int collect_state;

}
