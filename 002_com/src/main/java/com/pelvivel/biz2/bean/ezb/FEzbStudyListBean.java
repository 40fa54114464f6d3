/*
 * Models one page of a paged list result. datalist holds ListBean items, each with an id, title,
 * introduction, appUrl, creator name and three timestamps as strings. The outer fields carry the
 * page number, sizes, totals and a success flag. Callers fill it through setters and read it back
 * through getters; nothing links the page counters to the list, so pagerealsize need not match
 * datalist.size().
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbStudyListBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until set, not an empty list, so a caller should check for null before iterating.
     */
    private List<ListBean> datalist;
    /**
     * Page counters are strings, so arithmetic needs Integer.parseInt. String comparison goes by
     * characters: "10".compareTo("9") is negative because '1' sorts before '9', which makes page
     * 10 look lower than page 9.
     */
    private String pagenum;
    private String pagerealsize;
    private String pagesize;
    /**
     * Defaults to false, so an object that was never filled looks the same as a failed result.
     */
    private boolean success;
    private String totalelements;
    private String totalpages;

    public List<ListBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ListBean> datalist) {
        this.datalist = datalist;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public String getPagerealsize() {
        return pagerealsize;
    }

    public void setPagerealsize(String pagerealsize) {
        this.pagerealsize = pagerealsize;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTotalelements() {
        return totalelements;
    }

    public void setTotalelements(String totalelements) {
        this.totalelements = totalelements;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * Every field is a String, including the three time fields, so no parsing or format check
     * happens here.
     */
    public static class ListBean implements Serializable {

        private String appUrl;
        private String createDatetime;
        private String publishTime;
        private String lastUpdateDatetime;
        private String createUserName;
        private String id;
        private String title;
        private String introduction;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public void setLastUpdateDatetime(String lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
