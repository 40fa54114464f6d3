/*
 * Callback contract extending IView: one method receives a BirthdaySameMumberBean, and the other
 * two each receive only a String message.
 */
package com.pelvivel.biz2.view.politicalbrithday;

import com.pelvivel.biz2.bean.politicalbirthday.BirthdaySameMumberBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SameBirthdayView extends IView {

    void SameBirthdaySuccess(BirthdaySameMumberBean data);

    void SameBirthdayFail(String mgs);
    void SameBirthdayNodata(String mgs);
}
