/*
 * Holds a reply with a success flag and a data value typed Object.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

public class ZaoZhuangAddCommentReply extends BaseReplyBeanCompetitionService{

    public boolean success;
    public Object data;
}
