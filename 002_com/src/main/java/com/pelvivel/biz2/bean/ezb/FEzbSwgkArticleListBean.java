/*
 * Holds one page of an article list, with its paging counters, a success flag and the entries,
 * each entry being a nested DatalistBean. Both classes are plain mutable holders. Setters store
 * values as given and getters hand them back, with no checks, parsing or derived fields. Callers
 * fill the outer bean and then read datalist alongside the counters. Nothing ties the counters to
 * the list, so the two can disagree. Both types implement Serializable, so a page and its entries
 * can be written out as one object graph.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbSwgkArticleListBean implements Serializable {
    /**
     * Fixed at 1 so the serialization identity does not shift when the class is edited; raising it
     * makes previously written instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The paging counters default to 0 and success defaults to false until they are set. None of
     * them is checked against the others or against datalist, so a total of 0 next to a non-empty
     * list is possible.
     */
    private int totalelements;
    private boolean success;
    private int pagesize;
    private int pagerealsize;
    private int totalpages;
    private int pagenum;
    /**
     * Null until setDatalist is called, so code that iterates it must handle that case.
     */
    private List<DatalistBean> datalist;

    public int getTotalelements() {
        return totalelements;
    }

    public void setTotalelements(int totalelements) {
        this.totalelements = totalelements;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagerealsize() {
        return pagerealsize;
    }

    public void setPagerealsize(int pagerealsize) {
        this.pagerealsize = pagerealsize;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in this bean.
     */
    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here too.
     */
    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * One article row in the page. With no explicit serialVersionUID, its stream identity is
     * derived from the class shape, so field edits change it.
     */
    public static class DatalistBean implements Serializable {

        private String id;
        /**
         * Fields typed Object accept any value, and the bean never converts them. Code that reads
         * them must check the runtime type before casting.
         */
        private Object createUserId;
        private Object createDatetime;
        private Object lastUpdateUserId;
        private Object lastUpdateDatetime;
        private Object oldId;
        /**
         * Title and content are plain strings with no length limit or markup handling, so display
         * code gets the text exactly as it was set.
         */
        private String articleTitle;
        private String articleContent;
        /**
         * Stored as given, with no existence or format check here.
         */
        private String filePath;
        private String gkSource;
        private Object cateId;
        private String cateType;
        /**
         * A primitive int, so a level that was never set reads as 0 rather than null.
         */
        private int ezbLevels;
        private String ezbStatus;
        /**
         * The publish time is kept as raw text and no format is checked here. Any ordering or
         * comparison by time must parse it first.
         */
        private String ezbPublishTime;
        private String ezbOrgId;
        private String ezbOrgCode;
        private String ezbOrgName;
        /**
         * topFlag and pushPartyMasses are primitives that default to false. topStartTime and
         * topEndTime are untyped Objects, and nothing checks them against the flag.
         */
        private boolean topFlag;
        private Object topStartTime;
        private Object topEndTime;
        private Object sortId;
        private boolean pushPartyMasses;
        private Object createUserName;
        private Object showSys;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public Object getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(Object createDatetime) {
            this.createDatetime = createDatetime;
        }

        public Object getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public void setLastUpdateUserId(Object lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public Object getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public void setLastUpdateDatetime(Object lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public Object getOldId() {
            return oldId;
        }

        public void setOldId(Object oldId) {
            this.oldId = oldId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public boolean isTopFlag() {
            return topFlag;
        }

        public void setTopFlag(boolean topFlag) {
            this.topFlag = topFlag;
        }

        public boolean isPushPartyMasses() {
            return pushPartyMasses;
        }

        public void setPushPartyMasses(boolean pushPartyMasses) {
            this.pushPartyMasses = pushPartyMasses;
        }

        public Object getSortId() {
            return sortId;
        }

        public void setSortId(Object sortId) {
            this.sortId = sortId;
        }

        public Object getCateId() {
            return cateId;
        }

        public void setCateId(Object cateId) {
            this.cateId = cateId;
        }

        public String getCateType() {
            return cateType;
        }

        public void setCateType(String cateType) {
            this.cateType = cateType;
        }

        public String getGkSource() {
            return gkSource;
        }

        public void setGkSource(String gkSource) {
            this.gkSource = gkSource;
        }

        public String getEzbStatus() {
            return ezbStatus;
        }

        public void setEzbStatus(String ezbStatus) {
            this.ezbStatus = ezbStatus;
        }

        public String getEzbPublishTime() {
            return ezbPublishTime;
        }

        public void setEzbPublishTime(String ezbPublishTime) {
            this.ezbPublishTime = ezbPublishTime;
        }

        public String getEzbOrgId() {
            return ezbOrgId;
        }

        public void setEzbOrgId(String ezbOrgId) {
            this.ezbOrgId = ezbOrgId;
        }

        public String getEzbOrgCode() {
            return ezbOrgCode;
        }

        public void setEzbOrgCode(String ezbOrgCode) {
            this.ezbOrgCode = ezbOrgCode;
        }

        public String getEzbOrgName() {
            return ezbOrgName;
        }

        public void setEzbOrgName(String ezbOrgName) {
            this.ezbOrgName = ezbOrgName;
        }

        public Object getTopStartTime() {
            return topStartTime;
        }

        public void setTopStartTime(Object topStartTime) {
            this.topStartTime = topStartTime;
        }

        public Object getTopEndTime() {
            return topEndTime;
        }

        public void setTopEndTime(Object topEndTime) {
            this.topEndTime = topEndTime;
        }

        public int getEzbLevels() {
            return ezbLevels;
        }

        public void setEzbLevels(int ezbLevels) {
            this.ezbLevels = ezbLevels;
        }

        public Object getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(Object createUserName) {
            this.createUserName = createUserName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public Object getShowSys() {
            return showSys;
        }

        public void setShowSys(Object showSys) {
            this.showSys = showSys;
        }
    }
}
