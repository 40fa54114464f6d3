/*
 * Holds one page of notes: page number, page size, total pages and real page size, with the
 * NoteItem entries for that page in datalist.
 */
package com.pelvolin.lighthouse10.master.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class MyNotesListBean extends BaseReplyBeanMaster {

    public int pagenum;
    public int pagesize;
    public int totalpages;
    public String totalelements;
    public boolean success;
    public int pagerealsize;
    public List<NoteItem> datalist;


    public static class NoteItem {

        public String createDatetime;
        public String addUserId;
        public String partyId;
        public String id;
        public String partyName;
        public String content;
        public boolean del;
        public String lastUpdateDatetime;
        public String addUserName;
        public String addTime;
        /**
         * Unlike the detail reply, attachments here are a single string, not a list of objects.
         */
        public String appAttachments;

    }
}
