/*
 * Request with channel_id, page and search_text for a paged news query.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class ZCFGKNewsApply {
    public String channel_id;
    public String page;
    public String search_text;
}
