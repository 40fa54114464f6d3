/*
 * Holds a reply made of a success flag, an untyped ext value and a list of column entries, each
 * with an id, a column name, a delete flag and audit fields.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

import java.util.List;

public class ListallBean extends BaseReplyBeanCompetitionService {

    public Object ext;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public Object reserveField3;
        public Object reserveField2;
        public Object reserveField1;
        /**
         * createTime is a long while updateTime is typed Object, so the two timestamps have to be
         * read in different ways.
         */
        public long createTime;
        public Object updateTime;
        public String id;
        public Object updateBy;
        public String columnName;
        public String delFlag;
        public String createBy;
    }
}
