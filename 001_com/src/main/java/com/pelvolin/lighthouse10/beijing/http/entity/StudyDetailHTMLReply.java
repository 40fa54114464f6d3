/*
 * Reply whose data is a single String rather than an object.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class StudyDetailHTMLReply extends BaseReplyBeanMaster {
    public String data;  // 心得体会的HTML形式
}
