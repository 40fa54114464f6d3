/*
 * Paged reply: data gives page number, page size, total pages and total count, and dataList holds
 * that page's entries.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangTopicListReply extends BaseReplyBeanCompetitionService {


    public DataBean data;

    /**
     * Inner rather than static, so DataBean and DataListBean instances hold a reference to an
     * enclosing reply and are created through one.
     */
    public class DataBean {
        public int pageNumber;
        public int pageSize;
        public int totalPages;
        public int total;
        public List<DataListBean> dataList;
    }

    public class DataListBean {
        public String columnId;
        public String coverImgUrl;
        public long createTime;
        public String delFlag;
        public String id;
        public String name;
        public int sort;
    }
}
