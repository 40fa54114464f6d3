/*
 * Reply whose whole payload is a single data string, built on the BaseReplyBeanMaster base.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class StudyDetailHTMLReply extends BaseReplyBeanMaster {


    public String data;
}
