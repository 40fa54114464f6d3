/*
 * Holds a list of ResultBean entries, each with an app URL, a content id, a release date, a title,
 * two int flags and a list of FilePath attachments. FilePath is declared beside ResultBean rather
 * than inside it, and ResultBean uses it as the element type of filePath. Every value is stored
 * and returned as given, and the lists are not copied and stay null until set.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbNoticeListBean implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Null until setResult is called, and getResult returns this same list, so callers should
     * null-check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable{

        private String appUrl;
        /**
         * sourceFlag and flag are ints defaulting to 0, so an unset flag reads the same as an
         * explicit 0; FEzbBranchDynamicListBean keeps the same-named fields as Strings.
         */
        private int sourceFlag;
        private String contentId;
        private String releaseDate;
        private String title;
        private int flag;
        /**
         * Holds a list in spite of the singular name; each element is a FilePath describing one
         * attachment, and the list may be null or empty.
         */
        private List<FilePath> filePath;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getSourceFlag() {
            return sourceFlag;
        }

        public void setSourceFlag(int sourceFlag) {
            this.sourceFlag = sourceFlag;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public List<FilePath> getFilePath() {
            return filePath;
        }

        public void setFilePath(List<FilePath> filePath) {
            this.filePath = filePath;
        }

    }


    /**
     * Implements Serializable so attachment entries serialize together with their ResultBean and
     * the outer bean.
     */
    public static class FilePath implements Serializable{

        private String belongTypeId;
        /**
         * Every field here is a String, including attachmentSize, which FEzbInfoBean's attachment
         * beans hold as an int; converting it with Integer.parseInt throws NumberFormatException
         * on null or non-numeric text.
         */
        private String attachmentSize;
        private String attachmentAddr;
        private String extension;
        private String attachmentRelName;
        private String attachmentType;
        private String attachmentSuffix;

        public String getBelongTypeId() {
            return belongTypeId;
        }

        public void setBelongTypeId(String belongTypeId) {
            this.belongTypeId = belongTypeId;
        }

        public String getAttachmentSize() {
            return attachmentSize;
        }

        public void setAttachmentSize(String attachmentSize) {
            this.attachmentSize = attachmentSize;
        }

        public String getAttachmentAddr() {
            return attachmentAddr;
        }

        public void setAttachmentAddr(String attachmentAddr) {
            this.attachmentAddr = attachmentAddr;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getAttachmentRelName() {
            return attachmentRelName;
        }

        public void setAttachmentRelName(String attachmentRelName) {
            this.attachmentRelName = attachmentRelName;
        }

        public String getAttachmentType() {
            return attachmentType;
        }

        public void setAttachmentType(String attachmentType) {
            this.attachmentType = attachmentType;
        }

        public String getAttachmentSuffix() {
            return attachmentSuffix;
        }

        public void setAttachmentSuffix(String attachmentSuffix) {
            this.attachmentSuffix = attachmentSuffix;
        }
    }


}
