/*
 * Reply carrying one int count in data plus a success flag.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

public class AllCountReply extends BaseReplyBeanCompetitionService {

    public boolean success;
    public int data;
}
