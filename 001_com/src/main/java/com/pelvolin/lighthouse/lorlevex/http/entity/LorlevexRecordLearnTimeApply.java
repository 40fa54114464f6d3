/*
 * Request body for recording learning time on a course: a signature block with request URI, auth
 * type, timestamp, int nonce and signature, plus the received play record, all alongside courseId
 * and idCardHash.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexRecordLearnTimeApply {

    public SignatureBean signatureEntity;
    public ReceiveBean receive;
    public String courseId;
    public String idCardHash;

    public static class SignatureBean {

        public String requestUri;
        public String authType;
        public String signatureVersion;
        public String signatureType;
        public String timestamp;
        public int nonce;
        public String signature;
    }

    public static class ReceiveBean {

        /**
         * This courseId is separate from the top-level one, and nothing here keeps the two in
         * step.
         */
        public String courseId;
        public String courseType;
        public String orgId;
        public String orgName;
        public String orgCode;
        public String userId;
        public double timelength;
        public long studyTimes;
        public String playFlag;
        public String publishMonth;
    }
}
