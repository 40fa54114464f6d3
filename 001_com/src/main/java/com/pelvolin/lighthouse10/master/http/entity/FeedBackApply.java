package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 反馈建议
 */
public class FeedBackApply {

    /**
     * title : 主题
     * contact : 联系人
     * content : 反馈内容
     * username : 联系电话
     */

    public String title;
    /**
     * All fields are strings sent as given; this class performs no checks.
     */
    public String contact;
    public String content;
    public String username;

}
