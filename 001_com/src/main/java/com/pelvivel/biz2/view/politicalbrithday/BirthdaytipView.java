/*
 * Callback contract extending IView: one method receives a BirthdayTipBean, and two others take a
 * String message.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.BirthdayTipBean;
import com.pelvivel.libutils.libmvp.IView;

public interface BirthdaytipView  extends IView {

    void TipSuccess(BirthdayTipBean data);
    void TipFail(String mgs);
    void TipNodata(String mgs);



}
