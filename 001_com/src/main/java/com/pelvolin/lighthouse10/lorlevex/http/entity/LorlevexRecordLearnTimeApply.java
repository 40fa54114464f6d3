/*
 * Request that nests a signature block and a study-time record beside a top-level course id and
 * id-card hash.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexRecordLearnTimeApply {

    public SignatureBean signatureEntity;
    public ReceiveBean receive;
    /**
     * courseId also appears inside ReceiveBean; the two are separate fields, and nothing in this
     * class keeps them equal.
     */
    public String courseId;
    public String idCardHash;

    public static class SignatureBean {

        public String authType;
        public String signatureType;
        public String signatureVersion;
        public String timestamp;
        /**
         * nonce is an int while timestamp is a String.
         */
        public int nonce;
        public String requestUri;
        public String signature ;
    }

    public static class ReceiveBean {

        public String courseId;
        /**
         * studyTimes is a long and timelength a double, so the two hold different numeric types.
         */
        public long studyTimes;
        public String userId;
        public String playFlag;
        public double timelength;
        public String publishMonth;
        public String courseType;
        public String orgCode;
        public String orgId;
        public String orgName;

    }
}
