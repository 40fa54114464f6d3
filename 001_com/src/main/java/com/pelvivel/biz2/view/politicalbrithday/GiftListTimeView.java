/*
 * Callback contract extending IView: one method receives a GiftListTime object, and the other two
 * each take a String message.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.GiftListTime;
import com.pelvivel.libutils.libmvp.IView;

public interface GiftListTimeView extends IView {

    void GiftListTimeSuccess(GiftListTime list);

    void GiftListTimeFail(String mgs);
    void GiftListTimeNodata(String mgs);
}
