package com.pelvolin.lighthouse.reader.entity;

import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

/**
 * One opened book, magazine or newspaper in the library's reading history (table READER_HISTORY,
 * see ReaderHistoryDao): the resource id is the key, so opening it again only moves it to the top
 * of the recently-browsed list (current_timemillis) and keeps the page the reader was on
 * (currentPage, 0-based pager index) for the next opening.
 * isChecked is the selection in the list's edit mode and is not stored.
 */
public class ReaderHistory {

    public long id;
    public int resourceType;
    public String resourceId;
    public String resourceName;
    public int issueId;
    public int count;
    public int start;
    public String issueName;
    public String originalCover;
    public String linkUrl;
    public long current_timemillis;
    public int currentPage;

    public boolean isChecked;

    public ReaderHistory() {
    }

    /**
     * The history row of the resource that is being read, stamped now and holding the page shown.
     */
    public ReaderHistory(ReaderResourceInfo info, int currentPage) {
        this.id = info.id;
        this.resourceType = info.resourceType;
        this.resourceId = info.resourceId;
        this.resourceName = info.resourceName;
        this.issueId = info.issueId;
        this.count = info.count;
        this.start = info.start;
        this.issueName = info.issueName;
        this.originalCover = info.originalCover;
        this.linkUrl = info.linkUrl;
        this.current_timemillis = System.currentTimeMillis();
        this.currentPage = currentPage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getOriginalCover() {
        return originalCover;
    }

    public void setOriginalCover(String originalCover) {
        this.originalCover = originalCover;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /** The moment the resource was last read, in milliseconds (column CURRENT_TIMEMILLIS). */
    public long getCurrentTimeMillis() {
        return current_timemillis;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.current_timemillis = currentTimeMillis;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
