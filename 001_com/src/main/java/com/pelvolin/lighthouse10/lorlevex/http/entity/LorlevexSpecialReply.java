/*
 * Reply that can carry either a single DataBean in data or a paged list of them in datalist, with
 * int paging counters.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexSpecialReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public List<DataBean> datalist;

    public static class DataBean {

        public String isShow;
        public String hourSum;
        public String resourceType;
        public String courseNum;
        public String introduction;
        /**
         * cover and courseCover are distinct fields, and both are Strings.
         */
        public String cover;
        public String name;
        public String courseCount;
        /**
         * groupStatus is the only int in an entry; counts and hours such as courseNum,
         * courseCount, hourSum and finishNum are Strings.
         */
        public int groupStatus;
        public String courseHour;
        public String finishNum;
        public String courseCover;
        public String courseType;
        public String id;
    }
}
