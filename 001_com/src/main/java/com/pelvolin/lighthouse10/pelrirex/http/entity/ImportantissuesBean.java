/*
 * Paged list of important issues, each row holding the question, its rectification measures and
 * progress, its team and area, and a status.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class ImportantissuesBean extends BaseReplyBeanAppoint {

    public int pagesize;
    public int pagenum;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String progress;
        /**
         * Deletion flag carried with each row.
         */
        public boolean del;
        public String rectificationMeasures;
        public String teamId;
        public String lastFillTime;
        /**
         * appAttachments is a plain String here, not the PELRIREXUploadPicBean list used by other
         * beans.
         */
        public String appAttachments;
        public String id;
        /**
         * status holds the raw value and status_dict a second form of it sent alongside; nothing
         * here maps one to the other.
         */
        public String status;
        public String auditUnit;
        public String teamCode;
        public String teamName;
        public String lastUpdateDatetime;
        public String villageId;
        public String admId;
        public String admCode;
        public String admName;
        public String questionContent;
        public String createDatetime;
        public String status_dict;
    }
}
