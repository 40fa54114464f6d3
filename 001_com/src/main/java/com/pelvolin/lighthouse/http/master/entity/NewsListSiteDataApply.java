/*
 * Request for one page of a site's news; both fields are Strings.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class NewsListSiteDataApply {
    public String page;
    /**
     * 0政务文广，1政务公开，2党建要闻
     */
    public String siteId;
}
