/*
 * Holds one page of a paged listing whose entries carry text fields and a read flag. Unlike the
 * int counters of the other paged beans in this package, the paging values here are Strings. They
 * default to null, and any arithmetic needs them parsed first: Integer.parseInt("3") gives 3,
 * while null or non-numeric text throws NumberFormatException. The class stores and returns values
 * without validation or copying.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbStudyListBean implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * Text counters are not compared with each other or with the list size; for example, a
     * pagesize of "10" with a list of 4 entries is kept as is.
     */
    private String pagenum;
    private String pagerealsize;
    private String pagesize;
    /**
     * The only primitive in the outer class, so it reads false until set, whereas the counters
     * read null.
     */
    private boolean success;
    private String totalelements;
    private String totalpages;
    /**
     * Named datalist, as in the sibling beans, but with ListBean elements. It is null until set
     * and is returned as the same list object.
     */
    private List<ListBean> datalist;

    public List<ListBean> getDatalist() {
        return datalist;
    }

    public String getPagenum() {
        return pagenum;
    }

    public String getPagerealsize() {
        return pagerealsize;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getTotalelements() {
        return totalelements;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatalist(List<ListBean> datalist) {
        this.datalist = datalist;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public void setPagerealsize(String pagerealsize) {
        this.pagerealsize = pagerealsize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalelements(String totalelements) {
        this.totalelements = totalelements;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * A static nested class with no serialVersionUID of its own, so adding or changing its fields
     * changes its JVM-derived serialized identity.
     */
    public static class ListBean  implements Serializable{

        /**
         * Stored as given; nothing checks that it is a well-formed address.
         */
        private String appUrl;
        private String createDatetime;
        private String createUserName;
        private String id;
        private String introduction;
        private String lastUpdateDatetime;
        /**
         * Times are plain strings with no parsing, so comparing them as dates requires parsing
         * them first.
         */
        private String publishTime;
        /**
         * A primitive boolean, so an entry never given a value reads false, the same as one
         * explicitly marked false.
         */
        private boolean readStatus;
        private String title;

        public String getAppUrl() {
            return appUrl;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public boolean isReadStatus() {
            return readStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLastUpdateDatetime(String lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        /**
         * Stores the flag only; nothing in this class changes it after it is set.
         */
        public void setReadStatus(boolean readStatus) {
            this.readStatus = readStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
