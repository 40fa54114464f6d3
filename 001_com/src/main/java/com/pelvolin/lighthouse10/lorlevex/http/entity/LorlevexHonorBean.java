/*
 * Reply with its own int code and mes fields, plus data listing certificate entries, each with a
 * type code and a path.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexHonorBean extends BaseReplyBeanLorlevex {

    public int code;
    public String mes;
    public List<DataBean> data;

    public static class DataBean {

        public String certificate; //  0:公需荣誉，1：专技荣誉，2：颁发荣誉
        public String path;
    }
}
