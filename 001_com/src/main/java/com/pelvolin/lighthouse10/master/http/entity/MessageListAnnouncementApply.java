package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 获取公告信息通知列表
 */
public class MessageListAnnouncementApply {

    /**
     * pageNo : 页数
     * pageSize : 每页个数
     */

    public int pageNo;
    /**
     * Both ints default to 0 when unset, so callers must set them explicitly.
     */
    public int pageSize;

}
