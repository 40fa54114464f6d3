/*
 * Callback contract extending IView whose success method receives a BirthdayTipBean, the same type
 * BirthdaytipView uses, and two String-message callbacks.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.BirthdayTipBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SendBirthdayGiftView extends IView {

    void SendBirthdaySuccess(BirthdayTipBean data);
    void SendBirthdayFail(String mgs);
    void SendBirthdayNodata(String mgs);
}
