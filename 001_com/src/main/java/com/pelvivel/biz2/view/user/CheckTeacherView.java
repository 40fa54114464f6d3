/*
 * Teacher-check callbacks: success passes a plain boolean, failure passes a message, and no data
 * passes a code.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.libutils.libmvp.IView;

public interface CheckTeacherView extends IView {

    void onCheckTeacherSuccess(boolean bean);
    void onCheckTeacherFail(String msg);
    void onCheckTeacherNodata(String code);
}
