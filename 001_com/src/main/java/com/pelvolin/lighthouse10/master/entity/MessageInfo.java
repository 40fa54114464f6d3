/*
 * Plain holder for one message's type, header, name and content text.
 */
package com.pelvolin.lighthouse10.master.entity;

/**
 * @Description 留言信息
 */
public class MessageInfo {
    // 1：普通留言，2：送花，3：送蛋
    public int type;

    public String header;

    public String name;

    public String content;
}
