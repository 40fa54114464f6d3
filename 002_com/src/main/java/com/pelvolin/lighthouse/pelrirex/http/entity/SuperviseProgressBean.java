/*
 * Holds a page of progress rows in datalist, with int paging counters. SuperviseProgressDetailBean
 * reuses the row type for a single record.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SuperviseProgressBean extends BaseReplyBeanMaster2 {


    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;
    public List<DatalistBean> datalist;

    /**
     * One progress row. Several fields come in pairs of a value and a _dict String, such as status
     * and status_dict. passTime, passStatus and the adm and team codes or names are Object, so
     * their runtime type is not fixed here.
     */
    public static class DatalistBean {

        public Object admCode;
        public Object admId;
        public Object admName;
        public String auditstate;
        public String auditstate_dict;
        public String content;
        public boolean del;
        public String id;
        public String progress;
        public Object passTime;
        public String fk;
        public List<PELRIREXUploadPicBean> appAttachments;
        public String auditUnit;
        public String auditUnitStatus;
        public String teamId;
        public Object teamCode;
        public Object teamName;
        public String auditUnitStatus_dict;
        public String lastUpdateDatetime;
        public String auditUnitId;
        public String submitTime;
        public String releaseTime;
        public String createDatetime;
        public Object passStatus;
        public String opinion;
        public String status;
        public String status_dict;
        public boolean complete;
        public String logid;


    }
}
