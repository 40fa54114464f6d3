/*
 * Reply carrying a list of certificates, each identified only by its id string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class CertificateReply extends BaseReplyBeanLorlevex {

    public List<CertificateBean> datalist;

    public static class CertificateBean {

        public String id;
    }
}
