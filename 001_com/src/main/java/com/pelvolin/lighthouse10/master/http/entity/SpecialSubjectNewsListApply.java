/*
 * Request fields naming the channel, page and topic of a news list.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class SpecialSubjectNewsListApply {
    public String channelId;
    public String page;
    public String topicId;
}
