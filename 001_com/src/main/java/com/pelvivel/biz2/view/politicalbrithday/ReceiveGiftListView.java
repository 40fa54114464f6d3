/*
 * Callback contract extending IView whose success method receives a SendGiftListBean, the same
 * type SendGiftListView uses, and two String-message callbacks.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.libutils.libmvp.IView;

public interface ReceiveGiftListView extends IView {

    void ReceiveGifSuccess(SendGiftListBean data);

    void ReceiveGifFail(String mgs);
    void ReceiveGifNodata(String mgs);
}
