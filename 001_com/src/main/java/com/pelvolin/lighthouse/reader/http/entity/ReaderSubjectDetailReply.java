/*
 * Reply body for a subject detail: background, content URL and text fields, and the list of
 * ReaderResourceInfo items it contains.
 */
package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.List;

public class ReaderSubjectDetailReply extends BaseReplyBeanMaster {
    public String background;
    public String content_url;
    public String content_text;

    public List<ReaderResourceInfo> bookList;


}
