/*
 * Reply whose data is a single int, which defaults to 0.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

public class LuckReply extends BaseReplyBeanCompetitionService {

    public int data;
}
