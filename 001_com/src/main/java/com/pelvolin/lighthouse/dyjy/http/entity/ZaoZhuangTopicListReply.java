/*
 * Carries one page of topics as the reply data, with paging values in DataBean and topic entries
 * in DataListBean.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangTopicListReply extends BaseReplyBeanCompetitionService {

    public DataBean data;

    /**
     * DataBean and DataListBean are non-static inner classes, so each instance needs an enclosing
     * ZaoZhuangTopicListReply.
     */
    public class DataBean {
        public int total;
        public int totalPages;
        public int pageSize;
        public int pageNumber;
        public List<DataListBean> dataList;

    }

    public class DataListBean {
        public String id;
        public String columnId;
        public String name;
        public String coverImgUrl;
        public int sort;
        public long createTime;
        public String delFlag;
    }
}
