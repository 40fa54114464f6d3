/*
 * Reply holding a single record in data; unlike the list replies beside it, every field here is a
 * String, times and roundId included.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

public class DetailReply extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String title;
        public String content;
        public String articleUrl;
        public String createTime;
        public String createBy;
        public String modifyTime;
        public String modifyBy;
        public String status;
        public String newsType;
        public String roundId;
    }
}
