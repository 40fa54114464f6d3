/*
 * Reply whose data is a boolean, which is false unless the parsed reply sets it.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexCourseExistReply extends BaseReplyBeanLorlevex {

    public boolean data;
}
