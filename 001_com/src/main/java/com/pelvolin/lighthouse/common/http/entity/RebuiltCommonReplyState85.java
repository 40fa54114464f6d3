/*
 * Reply entity that adds a message, a success flag and two further flags, one string and one
 * boolean, to the base reply fields.
 */
package com.pelvolin.lighthouse.common.http.entity;

/**
 * 重构的根据state成功或失败返回的高频类
 */
public class RebuiltCommonReplyState85 extends BaseReplyBean85 {
    public String message;
    public String playFlag;
    public boolean success;
    public boolean tranFlag;
}
