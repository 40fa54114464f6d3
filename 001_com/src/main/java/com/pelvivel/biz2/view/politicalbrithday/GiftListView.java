/*
 * Callback contract extending IView: one method receives a GiftListBean, and two others take a
 * String message.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.GiftListBean;
import com.pelvivel.libutils.libmvp.IView;

public interface GiftListView extends IView {

    void GiftLisSuccess(GiftListBean data);

    void GiftLisFail(String mgs);
    void GiftLisNodata(String mgs);
}
