/*
 * Request holder in two parts: signatureEntity carries signing metadata and receive carries the
 * study-time record itself.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktRecordLearnTimeApply {

    public SignatureBean signatureEntity;
    public ReceiveBean receive;

    public static class SignatureBean {

        public String authType;
        public String signatureVersion;
        public String signature;
        public String signatureType;
        /**
         * nonce is an int while timestamp is a String.
         */
        public int nonce;
        public String timestamp;
        public String requestUri;
    }

    public static class ReceiveBean {

        public String userId;
        public String courseId;
        public String courseType;
        public String orgId;
        public String orgName;
        public String orgCode;
        public String publishMonth;
        /**
         * timelength is a double and studyTimes is a long, so both default to zero when unset.
         */
        public double timelength;
        public String playFlag;
        public long studyTimes;

    }
}
