/*
 * Request for a page of a channel's news, filtered by search text.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ZCFGKNewsApply {
    public String page;
    public String channel_id;
    public String search_text;
}
