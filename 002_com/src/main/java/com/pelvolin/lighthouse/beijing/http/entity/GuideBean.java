package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the e支部 guide list (BJHttpUrl.BRISANIX_GUIDE): one page of guide articles under data.
 */
public class GuideBean extends BaseReplyBean85 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One guide article. Serializable, because the list hands the whole item to the detail page
     * in its arguments; the content is HTML text.
     */
    public static class DataBean implements Serializable {

        private String announcementId;
        private String announcementTitle;
        private String announcementContent;
        private long   publishTime;

        public String getAnnouncementId() {
            return announcementId;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public String getAnnouncementTitle() {
            return announcementTitle;
        }

        public void setAnnouncementTitle(String announcementTitle) {
            this.announcementTitle = announcementTitle;
        }

        public String getAnnouncementContent() {
            return announcementContent;
        }

        public void setAnnouncementContent(String announcementContent) {
            this.announcementContent = announcementContent;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }
    }
}
