/*
 * Request for one page of news in a topic and channel.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class SpecialSubjectNewsListApply {
    public String page;
    public String topicId;
    public String channelId;
}
