/*
 * Reply body carrying three lists. journa_list_1 and book_list_3 hold ReaderResourceInfo items,
 * and mon_list_2 holds entries that pair an id with a titalImg field.
 */
package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.List;

public class WellChooseListReply extends BaseReplyBeanMaster {


    public List<ReaderResourceInfo> journa_list_1;

    public List<MonListBean> mon_list_2;
    public List<ReaderResourceInfo> book_list_3;

    public static class MonListBean {
        public int id;
        public String titalImg;
    }
}
