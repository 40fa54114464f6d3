/*
 * Constants for member roles and chat row kinds, plus H5_VERSION, which starts at 0 and which any
 * code may reassign.
 */
package com.pelvolin.lighthouse.beijing.consts;

public class BJEBranchConst {

    public static float H5_VERSION = 0;

    // ebranch成员类型
    public static final int BRISANIX_COMMITTEE = 0;//支委成员
    public static final int BRISANIX_MEMBER = 1;//普通成员

    // 聊天item类型
    public static final int BRISANIX_CHAT_ITEM_TYPE_LEFT = 1;//接收的消息
    public static final int BRISANIX_CHAT_ITEM_TYPE_RIGHT = 2;//发送的消息
}
