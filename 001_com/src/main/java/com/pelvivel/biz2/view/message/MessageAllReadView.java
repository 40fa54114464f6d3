/*
 * Callback contract extending IView: one method receives a MessageAllReadBean, and two others each
 * receive only a String message.
 */
package com.pelvivel.biz2.view.message;

import com.pelvivel.biz2.bean.message.MessageAllReadBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MessageAllReadView extends IView{
    void onMessageAllReadSuccess (MessageAllReadBean list);

    void onMessageAllReadFail(String mgs);

    void onMessageAllReadNoData(String mgs);
}
