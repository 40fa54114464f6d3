package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;

/**
 * A fixed QR code of a live lecture room (the "light" business system): what the scan screen shows
 * of the meeting and the page the room opens at.
 */
public class DtdktQrfixedBean implements Serializable {

    private AttachDataBean attachData;
    private String businessType;
    private String businessSysKey;
    private String businessId;
    private String url;

    public AttachDataBean getAttachData() {
        return attachData;
    }

    public void setAttachData(AttachDataBean attachData) {
        this.attachData = attachData;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessSysKey() {
        return businessSysKey;
    }

    public void setBusinessSysKey(String businessSysKey) {
        this.businessSysKey = businessSysKey;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The live meeting the code stands for. */
    public static class AttachDataBean implements Serializable {
        private String meetingName;
        private String meetingStartTime;
        private String coverUrl;
        private String url;

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getMeetingStartTime() {
            return meetingStartTime;
        }

        public void setMeetingStartTime(String meetingStartTime) {
            this.meetingStartTime = meetingStartTime;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /** The live room's page, opened in the in-app browser. */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
