package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexFriendCircleDetailCommentReply extends BaseReplyBeanLorlevex {

    /**
     * totalelements : 1
     * totalpages : 1
     * data : [{"isLike":"0","id":"f0336626821f2f940182211b1207001e","userName":"测试用户","commentContent":"<p style=\"margin-top: 0.25cm;line-height:0.86cm;text-align: justify\"><i><span style=\"font-size:14.0pt;\">未料卒然遗高鼻，尚能奋臂成三 战。运移蓍蔡几千年，魂依范蠡三千 战。</span></i><i><span style=\"font-size:12.0pt;\">（清·黄遵宪《仲弟京卿公葬》</span></i>","createDatetime":"2018-09-19 16:00:00","likeCount":"0"}]
     * pagenum : 1
     * pagesize : 15
     * pagerealsize : 1
     */

    public String totalelements;
    /**
     * totalelements above is a String, while the other paging counters are ints.
     */
    public int totalpages;
    public int pagenum;
    public int pagesize;
    public int pagerealsize;
    public List<DataBean> data;


    /**
     * One comment. commentContent is HTML markup, not plain text, so it must be rendered or
     * stripped before display. isLike and likeCount are Strings, e.g. "0".
     */
    public static class DataBean {
        /**
         * isLike : 0
         * id : f0336626821f2f940182211b1207001e
         * userName : 测试用户
         * commentContent : <p style="margin-top: 0.25cm;line-height:0.86cm;text-align: justify"><i><span style="font-size:14.0pt;">未料卒然遗高鼻，尚能奋臂成三 战。运移蓍蔡几千年，魂依范蠡三千 战。</span></i><i><span style="font-size:12.0pt;">（清·黄遵宪《仲弟京卿公葬》</span></i>
         * createDatetime : 2018-09-19 16:00:00
         * likeCount : 0
         */

        public String isLike;
        public String id;
        public String userName;
        public String commentContent;
        public String createDatetime;
        public String likeCount;

    }
}
