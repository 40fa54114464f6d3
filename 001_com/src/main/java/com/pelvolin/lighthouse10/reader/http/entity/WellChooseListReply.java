/*
 * Maps a reply with three lists: two of ReaderResourceInfo, and one of MonListBean entries that
 * pair an id with an image field.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;

import java.util.List;

public class WellChooseListReply extends BaseReplyBeanMaster {

    public List<ReaderResourceInfo> book_list_3;
    public List<ReaderResourceInfo> journa_list_1;
    public List<MonListBean> mon_list_2;

    public static class MonListBean {
        public int id;
        public String titalImg;
    }
}
