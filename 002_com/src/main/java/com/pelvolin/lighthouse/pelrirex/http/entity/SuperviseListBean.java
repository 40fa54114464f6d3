/*
 * Holds a page of list rows in datalist, with int paging counters that stay 0 when unset.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SuperviseListBean extends BaseReplyBeanMaster2 {



    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;
    public List<DatalistBean> datalist;

    /**
     * One row. progress and superviseReceiveHaveProgressCount are ints that default to 0, and
     * complete is a boolean that sits beside a separate completeName String.
     */
    public static class DatalistBean {

        public int progress;
        public String endTime;
        public boolean complete;
        public int superviseReceiveHaveProgressCount;
        public String receiver;
        public String receiverName;
        public String superviseReceiveId;
        public String status;
        public String teamId;
        public String teamName;
        public String id;
        public String createDatetime;
        public String title;
        public String lastUpdateDatetime;
        public List<PELRIREXUploadPicBean> appAttachments;
        public String completeName;
    }
}
