/*
 * Reply extending BaseReplyBeanLorlevex whose data field nests the average and num strings.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class TotalRatingsApply extends BaseReplyBeanLorlevex {


    public DataBean data;

    public class DataBean {
        public String average;
        public String num;
    }
}
