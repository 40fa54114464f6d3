/*
 * Holds a study detail as a single String in data, rather than as separate fields.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class StudyDetailHTMLReply extends BaseReplyBeanMaster {

    public String data;
}
