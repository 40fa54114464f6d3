package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexFriendCircleListReply extends BaseReplyBeanLorlevex {

    /**
     * totalelements : 1
     * totalpages : 1
     * data : [{"pageView":"1.0","lastUpdateDatetime":"2018-09-19 10:37:01","id":"f0336626821f2f940182083ecb03000d","publishMonth":"2018-09","createUserId":"188fae1f470747c888761d929f1f67bc","delFlag":"0","postContent":"伟大的人留下故事，卑劣的人留下神话","createDatetime":"2018-09-16 00:00:00","lastUpdateUserId":"188fae1f470747c888761d929f1f67bc","postName":"测试用户"}]
     * pagenum : 1
     * pagesize : 15
     * pagerealsize : 1
     */

    public String totalelements;
    /**
     * totalelements above is a String while these counters are ints; parse it before comparing.
     */
    public int totalpages;
    public int pagenum;
    public int pagesize;
    public int pagerealsize;
    /**
     * Posts are in data here, not in datalist as in LorlevexClassReply.
     */
    public List<DataBean> data;

    /**
     * One post. pageView is a numeric String such as "1.0", so parse it as a decimal, not an int.
     */
    public static class DataBean {
        /**
         * pageView : 1.0
         * lastUpdateDatetime : 2018-09-19 10:37:01
         * id : f0336626821f2f940182083ecb03000d
         * publishMonth : 2018-09
         * createUserId : 188fae1f470747c888761d929f1f67bc
         * delFlag : 0
         * postContent : 伟大的人留下故事，卑劣的人留下神话
         * createDatetime : 2018-09-16 00:00:00
         * lastUpdateUserId : 188fae1f470747c888761d929f1f67bc
         * postName : 测试用户
         */

        public String pageView;
        public String lastUpdateDatetime;
        public String id;
        public String publishMonth;
        public String createUserId;
        public String delFlag;
        public String postContent;
        public String createDatetime;
        public String lastUpdateUserId;
        public String postName;
    }
}
