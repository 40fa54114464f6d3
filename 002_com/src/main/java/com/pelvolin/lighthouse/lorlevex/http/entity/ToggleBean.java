package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * Adds userHash, type and courseId to the fields of BaseReplyBeanLorlevex.
 */
public class ToggleBean    extends BaseReplyBeanLorlevex{



    public String userHash;
    public String type;
    public String courseId;
}
