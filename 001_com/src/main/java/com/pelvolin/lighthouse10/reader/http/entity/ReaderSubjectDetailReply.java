/*
 * Maps a subject detail reply: its text, background and content url, plus the ReaderResourceInfo
 * entries in bookList.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;

import java.util.List;

public class ReaderSubjectDetailReply extends BaseReplyBeanMaster2 {
    public SubjectDetailData data;

    public static class SubjectDetailData {
        public String content_text;
        public String background;
        public String content_url;
        public List<ReaderResourceInfo> bookList;
    }
}
