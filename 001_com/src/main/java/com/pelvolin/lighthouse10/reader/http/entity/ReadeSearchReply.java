/*
 * Maps a paged search reply with its result list. next_page starts at -1 and keeps that value
 * unless the parsed reply sets it.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class ReadeSearchReply extends BaseReplyBeanMaster2 {

    public SearchData data;

    public static class SearchData {
        public int next_page = -1;
        public ArrayList<ReaderResourceInfo> list_data;
    }
}
