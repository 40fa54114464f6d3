/*
 * Request built from two parts. receive carries the study record: user, organisation, course,
 * month, times and play flag. signatureEntity carries the signing metadata sent with it.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktRecordLearnTimeApply {

    public ReceiveBean receive;
    public SignatureBean signatureEntity;

    public static class ReceiveBean {
        public long studyTimes;
        public String userId;
        public String orgId;
        public String orgName;
        public String orgCode;
        public String courseType;
        public double timelength;
        public String publishMonth;
        public String playFlag;
        public String courseId;
    }

    public static class SignatureBean {
        public String signatureVersion;
        public String signatureType;
        public String requestUri;
        public String timestamp;
        public String authType;
        public String signature;
        /**
         * nonce is an int while timestamp is a String.
         */
        public int nonce;
    }
}
