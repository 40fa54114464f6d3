/*
 * Holds a reply listing banner entries, each a course record with a name, picture path, video
 * path, column id and recommend flag.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangBannerListReply extends BaseReplyBeanCompetitionService{


    public List<DataBean> data;


    public static class DataBean {

        /**
         * The names mix snake case and camel case, and only seven fields are Strings while the
         * other thirteen are typed Object, so callers must check runtime types before use.
         */
        public String del_flag;
        public Object create_by;
        public Object courseDesc;
        public String columnId;
        public Object video_name;
        public String isRecommend;
        public Object programId;
        public Object createTime;
        public Object courseDuration;
        public Object reserve_field1;
        public Object reserve_field2;
        public String courseName;
        public String screenshotPath;
        public Object reserve_field3;
        public String id;
        public Object specialist;
        public Object update_by;
        public Object manufactureId;
        public Object update_time;
        public String sdPath;


    }
}
