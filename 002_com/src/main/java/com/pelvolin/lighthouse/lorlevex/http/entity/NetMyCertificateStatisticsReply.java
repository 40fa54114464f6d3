/*
 * Reply whose data holds two string values under the uppercase field names NC_PERFECT and NC_CERT.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class NetMyCertificateStatisticsReply extends BaseReplyBeanLorlevex {


    public MyCertificateStatist data;


    public static class MyCertificateStatist {
        public String NC_PERFECT;
        public String NC_CERT;


    }


}
