/*
 * Reply whose team and village records arrive as a list in data, not in datalist as in the paged
 * replies.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class TongjifenxiListBean extends BaseReplyBeanMaster2 {

    public List<DatalistBean> data;

    public static class DatalistBean {

        public String id;
        public String teamId;
        public String teamName;
        public String address;//	村、社区地址
        public String villageName;
    }
}
