/*
 * List of people records, each with identity, contact, duty, unit, source and draft type.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class QueryWorkBean extends BaseReplyBeanAppoint{

    /**
     * Only a datalist; no paging fields are declared on this reply.
     */
    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String idCard;
        public Object admCode;
        public String name;
        public String duty;
        public String createDatetime;
        /**
         * draftType_dict is sent next to draftType; nothing here converts one into the other.
         */
        public String draftType_dict;
        public Object teamName;
        public Object memberType;
        public String mobile;
        public String lastUpdateDatetime;
        public Object teamCode;
        public String draftType;
        public String sourcePositionName;
        public boolean del;
        public String id;
        public String teamId;
        public String sourceName;
        public Object admName;
        public String unit;
    }
}
