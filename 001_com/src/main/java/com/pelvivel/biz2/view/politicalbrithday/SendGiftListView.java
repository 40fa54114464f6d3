/*
 * Callback contract extending IView: one method receives a SendGiftListBean, and the other two
 * each take a String message.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SendGiftListView extends IView {

    void SendGifSuccess(SendGiftListBean data);

    void SendGifFail(String mgs);
    void SendGifNodata(String mgs);
}
