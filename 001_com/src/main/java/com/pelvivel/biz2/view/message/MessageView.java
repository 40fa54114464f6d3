/*
 * Callback contract extending IView whose success method receives a title, a MessageBean list and
 * two String arrays, keystr and valstr.
 */
package com.pelvivel.biz2.view.message;

import com.pelvivel.biz2.bean.message.MessageBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

public interface MessageView extends IView{
    void onMessageSuccess (String title, List<MessageBean> data, String[] keystr, String[] valstr);

    void onMessageFail(String mgs);
    void onMessageNoData(String mgs);
}
