/*
 * Unlike the other list replies, the rows here sit in a field named data rather than datalist.
 * Each row holds id, teamId, address, villageName and teamName.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class TongjifenxiListBean extends BaseReplyBeanMaster2 {

    public List<DatalistBean> data;

    public static class DatalistBean {

        public String id;
        public String teamId;
        public String address;
        public String villageName;
        public String teamName;
    }
}
