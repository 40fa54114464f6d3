/*
 * Wraps a list of person rows in datalist, with no paging counters.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class QueryWorkBean extends BaseReplyBeanAppoint {




    public List<DatalistBean> datalist;



    /**
     * One person row. The adm and team identifiers other than teamId are Object, so their runtime
     * type is not fixed here; del is a boolean that is false when unset.
     */
    public static class DatalistBean {

        public String mobile;
        public String draftType;
        public boolean del;
        public  String duty;
        public String id;
        public  Object memberType;
        public String lastUpdateDatetime;
        public String idCard;
        public Object admName;
        public Object admId;
        public String sourceName;
        public String name;
        public String createDatetime;
        public String unit;
        public  Object teamName;
        public String sourcePositionName;
        public String draftType_dict;
        public Object admCode;
        public String teamId;
        public Object teamCode;
    }
}
