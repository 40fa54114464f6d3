/*
 * Paged reply whose data list holds one entry per branch, with average score and hours plus party
 * and branch names, codes and ids. The paging counters sit at top level beside the list, so
 * callers read totalpages and pagenum from the reply itself, not from the entries.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktBranchBankListReply extends BaseReplyBeanDtdkt {

    public int totalelements;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalpages;
    public List<DataBean> data;

    public static class DataBean {

        public double aveScores;
        public double aveHours;
        public String partyId;
        public String partyName;
        public String partyCode;
        public String branchId;
        public String branchName;
        public String publishMonth;
        public String branchCode;
        public String id;
    }
}
