package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * Carries only userName and userId, and does not extend BaseReplyBeanLorlevex.
 */
public class zhongwangloginApply {
    public String userName;
    public String userId;
}
