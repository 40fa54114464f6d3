package com.pelvolin.lighthouse.http.master.entity;

/**
 * 通用回复
 */

public class HttpCommonReply extends HttpBaseReplyBean {

    /**
     * {"message":"请求成功！","code":"200"}
     */
}
