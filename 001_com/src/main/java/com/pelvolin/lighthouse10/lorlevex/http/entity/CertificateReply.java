/*
 * Reply carrying a list of certificate entries, each exposing only a String id.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class CertificateReply extends BaseReplyBeanLorlevex {

    public List<CertificateBean> datalist;

    public static class CertificateBean {

        public String id;
    }
}
