/*
 * Holds one page of a paged listing: int counters for page number, page size, real size, total
 * elements and total pages, a success flag, and a list of nested summary entries. The class only
 * stores values. No setter checks that the counters agree with each other or with the list's size.
 * A fresh instance reads 0 for every counter, false for the flag and null for the list until the
 * setters are called.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbQpinionListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These counters are independent. For example, setting pagesize 10 and totalelements 25 does
     * not turn totalpages into 3 here; each getter returns only what its setter stored.
     */
    private int pagenum;
    private int pagerealsize;
    private int pagesize;
    /**
     * Defaults to false, so an instance whose setSuccess was never called reads as unsuccessful.
     */
    private boolean success;
    private int totalelements;
    private int totalpages;
    /**
     * Null until set. The getter returns the stored list itself rather than a copy.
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
     * A static nested class with no serialVersionUID of its own, so its serialized form depends on
     * the JVM-derived value from its current fields.
     */
    public static class DatalistBean implements Serializable{

        private String description;
        /**
         * Typed as Object, so it can hold a string, a number or null alike. Callers need an
         * instanceof check before casting.
         */
        private Object feedbackName;
        private Object feedbackOrg;
        private Object feedbackOrgName;
        private String feedbackTime;
        private String id;
        private String idcardHash;
        private String processStatus;
        /**
         * Kept as text; nothing here maps it to fixed values or checks it against the other status
         * field.
         */
        private String replayStatus;
        private String title;

        public String getDescription() {
            return description;
        }

        public Object getFeedbackName() {
            return feedbackName;
        }

        public Object getFeedbackOrg() {
            return feedbackOrg;
        }

        public Object getFeedbackOrgName() {
            return feedbackOrgName;
        }

        public String getFeedbackTime() {
            return feedbackTime;
        }

        public String getId() {
            return id;
        }

        public String getIdcardHash() {
            return idcardHash;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public String getReplayStatus() {
            return replayStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFeedbackName(Object feedbackName) {
            this.feedbackName = feedbackName;
        }

        public void setFeedbackOrg(Object feedbackOrg) {
            this.feedbackOrg = feedbackOrg;
        }

        public void setFeedbackOrgName(Object feedbackOrgName) {
            this.feedbackOrgName = feedbackOrgName;
        }

        public void setFeedbackTime(String feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcardHash(String idcardHash) {
            this.idcardHash = idcardHash;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public void setReplayStatus(String replayStatus) {
            this.replayStatus = replayStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
