/*
 * Holds a study-time report made of a signature block and a body that names the organization,
 * course, user, device, view count and time length.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 记录学习时间
 */
public class RecordLearnTimeApply {


    public SignatureBean signatureEntity;
    public ReceiveBean receive;

    public static class SignatureBean {
        public String appKey;
        public String timestamp;
        public int nonce;
        public String signatureType;
        public String authType;
        public String signatureVersion;
        public String requestUri;
        public String signature;

        /**
         * Joins the fields with "!!!" and labels only appKey, so appKey "k", timestamp "t" and
         * nonce 7 give a string starting "appKey:k!!!t!!!7"; null fields print as "null".
         */
        @Override
        public String toString() {
            return "appKey:" + appKey + "!!!" + timestamp
                    + "!!!" + nonce + "!!!" + signatureType + "!!!"
                    + authType + "!!!" + signatureVersion + "!!!"
                    + requestUri + "!!!" + signature;
        }
    }

    public static class ReceiveBean {
        public String orgId;
        public String orgCode;
        public String orgName;
        public long courseId;
        public String userId;
        public String phoneUniqueId;
        public long studyTimes;
        public double timelength;

        /**
         * Uses the same "!!!" layout as the signature text, with orgId labelled by a full-width
         * colon.
         */
        @Override
        public String toString() {
            return "orgId：" + orgId + "!!!" + orgCode
                    + "!!!" + orgName + "!!!" + courseId +
                    "!!!" + userId + "!!!" + phoneUniqueId + "!!!"
                    + studyTimes + "!!!" + timelength;
        }
    }
}
