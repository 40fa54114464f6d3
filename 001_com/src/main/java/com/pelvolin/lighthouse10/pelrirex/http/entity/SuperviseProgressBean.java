/*
 * Paged reply of progress entries. Its DatalistBean is also the data type of
 * SuperviseProgressDetailBean, so any change here affects both replies.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SuperviseProgressBean extends BaseReplyBeanMaster2{

    public List<DatalistBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;

    /**
     * One progress report with its audit outcome. The _dict fields sit beside the raw codes
     * status, auditstate and auditUnitStatus.
     */
    public static class DatalistBean {

        public String id;
        public String createDatetime;
        public String lastUpdateDatetime;
        public boolean del;
        public Object admId;
        public Object admCode;
        public Object admName;
        public String fk;
        public String progress;
        public String status;
        public String teamId;
        /**
         * teamName, teamCode, passStatus, passTime and the adm fields are Object, so they hold
         * whatever value type arrives.
         */
        public Object teamName;
        public Object teamCode;
        public String releaseTime;
        public String opinion;
        public Object passStatus;
        public Object passTime;
        public boolean complete;
        public String content;
        public String auditUnit;
        public String auditUnitId;
        public String auditUnitStatus;
        public String auditstate;
        public String auditstate_dict;
        public String status_dict;
        public String auditUnitStatus_dict;
        public String submitTime;
        public String logid;
        public List<PELRIREXUploadPicBean> appAttachments;
    }
}
