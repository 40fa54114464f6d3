/*
 * Feedback form sent as a title, content, user name and contact.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class FeedBackApply {
    public String title;
    public String content;
    public String username;
    public String contact;
}
