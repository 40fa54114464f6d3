/*
 * List of cities, each with its id, code, name, administrative id and a count.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class DispatchCityReply extends BaseReplyBeanMaster2 {
    public List<DatalistBean> datalist;

    public static class DatalistBean {
        public String id;
        public String code;
        public String name;
        public String admId;
        /**
         * A count per city, read from the reply as is.
         */
        public int count;
    }
}
