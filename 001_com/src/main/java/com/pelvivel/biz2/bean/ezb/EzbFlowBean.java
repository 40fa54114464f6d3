/*
 * Pairs a success flag with one data record; data starts null, so reading data.flow before it is
 * set throws NullPointerException.
 */
package com.pelvivel.biz2.bean.ezb;

/**
 * 该人员在该组织是否为流动党员，
 * “inOrgId”,流入组织ID
 * “inOrgCode”，流入组织编号，
 */

public class EzbFlowBean {

    public boolean success;
    public DataBean data;

    public static class DataBean {
        public boolean flow;
        public String inOrgId;
        public String inOrgCode;
        public String inOrgName;
        public String baseInfoId;
        public String description;
    }
}
