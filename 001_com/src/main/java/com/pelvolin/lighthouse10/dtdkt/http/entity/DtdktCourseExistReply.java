package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * Reply whose data is a bare boolean; a missing value reads as false.
 */
public class DtdktCourseExistReply extends BaseReplyBeanDtdkt {

    public boolean data;

}
