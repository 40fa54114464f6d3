/*
 * Callback contract extending IView: one method receives a MessageSingleTypeDetailBean, and two
 * others each receive only a String message.
 */
package com.pelvivel.biz2.view.message;

import com.pelvivel.biz2.bean.message.MessageSingleTypeDetailBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MessageSingleTypeDetailView extends IView{
    void onMessageSuccess (MessageSingleTypeDetailBean list);

    void onMessageFail(String mgs);

    void onMessageNoData(String mgs);
}
