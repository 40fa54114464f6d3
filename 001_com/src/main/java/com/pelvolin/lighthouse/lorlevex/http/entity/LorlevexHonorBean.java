/*
 * Reply listing certificates in data, each with a path and a certificate string, alongside its own
 * mes and int code fields.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

/**
 * Description: 荣誉bean
 */
public class LorlevexHonorBean extends BaseReplyBeanLorlevex {

    /**
     * mes : 查询成功
     * code : 200
     * data : [{"path":"http://media.example/certificate.png","certificate":"111"}]
     */

    public String mes;
    /**
     * This is an int, so the sample code 200 is read as a number.
     */
    public int code;
    public List<DataBean> data;


    public static class DataBean {
        /**
         * path : http://media.example/certificate.png
         * certificate : 111
         */

        public String path;
        public String certificate;
    }
}
