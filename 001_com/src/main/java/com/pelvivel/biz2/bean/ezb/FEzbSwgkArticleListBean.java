/*
 * Holds one page of article entries together with the page's counters and a success flag. Each
 * counter is a separate int set on its own. Nothing here computes totalpages from totalelements
 * and pagesize or checks the size of datalist against pagerealsize; each holds only what was set.
 * DatalistBean carries the same article fields as the detail bean's DataBean, except that filePath
 * is a single String rather than a list of attachment objects.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbSwgkArticleListBean implements Serializable{

    /**
     * Only the outer class fixes its version. DatalistBean gets a computed one, so changing its
     * fields can stop objects serialized before the change from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int counters all default to 0, so a bean whose setters were never called reports page 0
     * with no elements, the same as a result that was set but is empty.
     */
    private int pagenum;
    private int pagerealsize;
    private int pagesize;
    /**
     * A primitive, so false can mean either an unsuccessful result or a value that was never set.
     */
    private boolean success;
    private int totalelements;
    private int totalpages;
    /**
     * Null until setDatalist is called, so an empty page may show up as either null or an empty
     * list, and callers iterating it must handle both.
     */
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public int getPagenum() {
        return pagenum;
    }

    public int getPagerealsize() {
        return pagerealsize;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotalelements() {
        return totalelements;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Keeps the given list itself, not a copy, so the caller and this bean share it afterwards.
     */
    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setPagerealsize(int pagerealsize) {
        this.pagerealsize = pagerealsize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalelements(int totalelements) {
        this.totalelements = totalelements;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One article row in the page. Its Object-typed fields accept any value and return it
     * unchanged, so readers must test the type before casting.
     */
    public static class DatalistBean implements Serializable{

        private String articleContent;
        private String articleTitle;
        private Object cateId;
        private String cateType;
        private Object createDatetime;
        private Object createUserId;
        private Object createUserName;
        /**
         * Primitive int that reads as 0 when never set; no range is enforced.
         */
        private int ezbLevels;
        private String ezbOrgCode;
        private String ezbOrgId;
        private String ezbOrgName;
        /**
         * The publish time is plain text, so sorting rows by it compares strings, not times.
         */
        private String ezbPublishTime;
        private String ezbStatus;
        /**
         * A single String here, where the detail bean holds a list of attachment objects under the
         * same name, so copying between the two needs an explicit conversion.
         */
        private String filePath;
        private String gkSource;
        private String id;
        private Object lastUpdateDatetime;
        private Object lastUpdateUserId;
        private Object oldId;
        private boolean pushPartyMasses;
        private Object showSys;
        private Object sortId;
        private Object topEndTime;
        /**
         * Defaults to false, and no code here links it to topStartTime or topEndTime, which stay
         * null until set.
         */
        private boolean topFlag;
        private Object topStartTime;

        public String getArticleContent() {
            return articleContent;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public Object getCateId() {
            return cateId;
        }

        public String getCateType() {
            return cateType;
        }

        public Object getCreateDatetime() {
            return createDatetime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public Object getCreateUserName() {
            return createUserName;
        }

        public int getEzbLevels() {
            return ezbLevels;
        }

        public String getEzbOrgCode() {
            return ezbOrgCode;
        }

        public String getEzbOrgId() {
            return ezbOrgId;
        }

        public String getEzbOrgName() {
            return ezbOrgName;
        }

        public String getEzbPublishTime() {
            return ezbPublishTime;
        }

        public String getEzbStatus() {
            return ezbStatus;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getGkSource() {
            return gkSource;
        }

        public String getId() {
            return id;
        }

        public Object getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public Object getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public Object getOldId() {
            return oldId;
        }

        public Object getShowSys() {
            return showSys;
        }

        public Object getSortId() {
            return sortId;
        }

        public Object getTopEndTime() {
            return topEndTime;
        }

        public Object getTopStartTime() {
            return topStartTime;
        }

        public boolean isPushPartyMasses() {
            return pushPartyMasses;
        }

        public boolean isTopFlag() {
            return topFlag;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setCateId(Object cateId) {
            this.cateId = cateId;
        }

        public void setCateType(String cateType) {
            this.cateType = cateType;
        }

        public void setCreateDatetime(Object createDatetime) {
            this.createDatetime = createDatetime;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(Object createUserName) {
            this.createUserName = createUserName;
        }

        public void setEzbLevels(int ezbLevels) {
            this.ezbLevels = ezbLevels;
        }

        public void setEzbOrgCode(String ezbOrgCode) {
            this.ezbOrgCode = ezbOrgCode;
        }

        public void setEzbOrgId(String ezbOrgId) {
            this.ezbOrgId = ezbOrgId;
        }

        public void setEzbOrgName(String ezbOrgName) {
            this.ezbOrgName = ezbOrgName;
        }

        public void setEzbPublishTime(String ezbPublishTime) {
            this.ezbPublishTime = ezbPublishTime;
        }

        public void setEzbStatus(String ezbStatus) {
            this.ezbStatus = ezbStatus;
        }

        /**
         * Overwrites the value with no check, so null or an empty string is stored as given.
         */
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setGkSource(String gkSource) {
            this.gkSource = gkSource;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastUpdateDatetime(Object lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public void setLastUpdateUserId(Object lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public void setOldId(Object oldId) {
            this.oldId = oldId;
        }

        public void setPushPartyMasses(boolean pushPartyMasses) {
            this.pushPartyMasses = pushPartyMasses;
        }

        public void setShowSys(Object showSys) {
            this.showSys = showSys;
        }

        public void setSortId(Object sortId) {
            this.sortId = sortId;
        }

        public void setTopEndTime(Object topEndTime) {
            this.topEndTime = topEndTime;
        }

        public void setTopFlag(boolean topFlag) {
            this.topFlag = topFlag;
        }

        public void setTopStartTime(Object topStartTime) {
            this.topStartTime = topStartTime;
        }
    }
}
