/*
 * Callback contract extending IView whose success method passes the count as a String, not a
 * number.
 */
package com.pelvivel.biz2.view.message;

import com.pelvivel.libutils.libmvp.IView;

/**
 * @desc 消息条数
 */
public interface MessageUnreadView extends IView{

    void onMessageUnreadSuccess (String count);

    void onMessageUnreadFail(String mgs);
}
