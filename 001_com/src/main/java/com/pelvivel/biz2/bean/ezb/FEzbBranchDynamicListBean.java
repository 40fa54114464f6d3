/*
 * Holds one page of entries: paging counters, a success flag and a list of DatalistBean rows, each
 * with an id, a title, a source flag, a release date, a file path and a flag, all as Strings.
 * Counters and rows are stored as set. pagerealsize is kept apart from datalist.size(), and the
 * bean does not check that the two agree. Getters return the stored references, so a caller that
 * changes the list changes the bean.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

/**
 * 机构动态
 */
public class FEzbBranchDynamicListBean implements Serializable {

    private static final long serialVersionUID = 1L;


    private int pagenum;
    private int totalpages;
    /**
     * Like the other counters, an int that defaults to 0 when never set.
     */
    private int pagerealsize;
    private int totalelements;
    private int pagesize;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean success;
    private List<DatalistBean> datalist;

    public int getPagenum() {
        return pagenum;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getPagerealsize() {
        return pagerealsize;
    }

    public int getTotalelements() {
        return totalelements;
    }

    public int getPagesize() {
        return pagesize;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setPagerealsize(int pagerealsize) {
        this.pagerealsize = pagerealsize;
    }

    public void setTotalelements(int totalelements) {
        this.totalelements = totalelements;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Implements Serializable so the rows are serialized together with the outer bean.
     */
    public static class DatalistBean implements Serializable{

        private String contentId;
        private String title;
        /**
         * sourceFlag and flag are Strings here, while FEzbNoticeListBean.ResultBean holds the
         * same-named fields as ints, so values moved between the two need parsing.
         */
        private String sourceFlag;
        private String releaseDate;
        /**
         * filePath is a single String here, whereas FEzbNoticeListBean.ResultBean holds a list of
         * FilePath objects under the same name.
         */
        private String filePath;
        private String flag;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getSourceFlag() {
            return sourceFlag;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFlag() {
            return flag;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSourceFlag(String sourceFlag) {
            this.sourceFlag = sourceFlag;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
