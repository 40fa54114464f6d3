/*
 * Reply whose only payload is an int in data, 0 when never set.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

/** 查看是否可以报名该班级 */
public class LorlevexCheckEnrolmentReply extends BaseReplyBeanLorlevex {

    public int data;


}
