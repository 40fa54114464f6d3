/*
 * Callback contract extending IView: one method receives a BlessGiftBean, and the other two each
 * take a String message.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.BlessGiftBean;
import com.pelvivel.libutils.libmvp.IView;

public interface BlessGiftListView extends IView {
    void BlessGifSuccess(BlessGiftBean data);
    void BlessGifFail(String mgs);
    void BlessGifNodata(String mgs);
}
