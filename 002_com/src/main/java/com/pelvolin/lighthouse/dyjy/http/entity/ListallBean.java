/*
 * Holds a reply with a success flag, an untyped ext value and a list of column records on top of
 * BaseReplyBeanCompetitionService.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ListallBean extends BaseReplyBeanCompetitionService {

    public boolean success;
    public Object ext;
    public List<DataBean> data;

    public static class DataBean {
        public String delFlag;
        public String id;
        public String createBy;
        public long createTime;
        /**
         * These Object-typed fields, unlike the typed ones, need a type check before callers use
         * them.
         */
        public Object updateTime;
        public Object updateBy;
        public String columnName;
        public Object reserveField1;
        public Object reserveField2;
        public Object reserveField3;
    }
}
