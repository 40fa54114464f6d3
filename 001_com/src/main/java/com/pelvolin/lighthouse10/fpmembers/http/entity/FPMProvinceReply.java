/*
 * Models the province list reply. data wraps a count, a listStr string and the list of provinces,
 * each with an ID, code, short name and a province boolean that stays false unless set.
 */
package com.pelvolin.lighthouse10.fpmembers.http.entity;

import com.pelvolin.lighthouse10.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;
import java.util.List;

/**
 * 省份列表
 */

public class FPMProvinceReply extends BaseReplyBeanFpartyMember implements Serializable {


    public DataBean data;

    public static class DataBean implements Serializable {

        public int count;
        public String listStr;
        public List<FPMProvinceBean> list;
    }

    public static class FPMProvinceBean implements Serializable{

        public String accessId;
        public String code;
        public String id;
        public String jhqcsz;
        public boolean province;
        public String shortName;
    }
}
