/*
 * Reply holding two certificate statistics as Strings in MyCertificateStatist; the upper-case
 * field names are kept exactly as written.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * 我的证书页
 */

public class NetMyCertificateStatisticsReply extends BaseReplyBeanLorlevex {

    public MyCertificateStatist data;

    public static class MyCertificateStatist {

        public String NC_PERFECT;
        public String NC_CERT;

    }
}
