/*
 * Reply whose data is a primitive boolean, so it defaults to false and is never null.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexCourseExistReply extends BaseReplyBeanLorlevex {

    public boolean data;
}
