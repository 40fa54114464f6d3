/*
 * Reply bean for a page of notes: paging counters plus datalist of NoteItem rows. Unlike the
 * detail bean, a row's appAttachments is a single string and del is a boolean. totalelements is a
 * string while the other counts are ints.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class MyNotesListBean extends BaseReplyBeanMaster {

    public String totalelements;
    public boolean success;
    public int pagesize;
    public int pagenum;
    public int totalpages;
    public int pagerealsize;
    public List<NoteItem> datalist;

    public static class NoteItem {

        public String id;
        public String partyId;
        public String addTime;
        public String addUserId;
        public String createDatetime;
        public String lastUpdateDatetime;
        public boolean del;
        public String content;
        public String partyName;

        public String appAttachments;
        public String addUserName;
    }
}
