/*
 * Callback contract extending IView with two success and failure pairs, one carrying a
 * MessageTypeBean and one carrying a MessageAllReadBean; neither pair has a no-data callback.
 */
package com.pelvivel.biz2.view.message;

import com.pelvivel.biz2.bean.message.MessageAllReadBean;
import com.pelvivel.biz2.bean.message.MessageTypeBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * @desc 消息列表
 */
public interface MessageListView extends IView{

    void onMessageListSuccess (MessageTypeBean list);

    void onMessageListFail(String mgs);

    void onMessageAllReadSuccess (MessageAllReadBean list);

    void onMessageAllReadFail(String mgs);
}
