/*
 * Holds a reply with a success flag and a page block whose dataList has no element type, so its
 * items can be read only as Object.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ZaoZhuangAddLikeReply extends BaseReplyBeanCompetitionService{

    public DataBean data;
    public boolean success;

    public static class DataBean {

        public int total;
        public int pageSize;
        public int totalPages;
        public int pageNumber;
        public List<?> dataList;
    }
}
