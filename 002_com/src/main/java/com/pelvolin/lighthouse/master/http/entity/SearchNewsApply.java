/*
 * Search request fields; the paging values page and pageSize are strings, not ints.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class SearchNewsApply {
    public String channelId;//频道id
    public String modeId;
    public String pageSize;
    public String searchTitle;
    public String page;//当前页
    public String search_text;
}
