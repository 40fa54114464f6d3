/*
 * Pairs a signature block with the study-time payload; both nested classes build toString by
 * joining their fields with "!!!".
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 学习时长记录
 */
public class RecordLearnTimeApply {

    public SignatureBean signatureEntity;
    public ReceiveBean   receive;

    public static class SignatureBean {

        public String appKey;
        public String timestamp;
        public int    nonce;
        public String signatureType;
        public String authType;
        public String signatureVersion;
        public String requestUri;
        public String signature;

        @Override
        public String toString() {
            // Only the first value gets a label. For appKey "a", timestamp "t" and nonce 5, the
            // output begins "appKey:a!!!t!!!5!!!", and a null field prints as "null".
            return "appKey:" + appKey + "!!!" +
                    timestamp + "!!!" +
                    nonce + "!!!" +
                    signatureType + "!!!" +
                    authType + "!!!" +
                    signatureVersion + "!!!" +
                    requestUri + "!!!" +
                    signature;
        }
    }

    public static class ReceiveBean {

        public String orgId;
        public String orgCode;
        public String orgName;
        public long   courseId; //课程id
        public String userId; //用户ID
        public String phoneUniqueId; //手机唯一标识
        public long   studyTimes; //当前学习时长
        public double timelength; //课程时长

        @Override
        public String toString() {
            // Same format, with a label only on orgId, written with a full-width colon; the double
            // timelength prints in Java's default form, such as 30.0.
            return "orgId：" + orgId + "!!!" +
                    orgCode + "!!!" +
                    orgName + "!!!" +
                    courseId + "!!!" +
                    userId + "!!!" +
                    phoneUniqueId + "!!!" +
                    studyTimes + "!!!" +
                    timelength;
        }
    }
}
