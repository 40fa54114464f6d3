/*
 * Personal-medal result callbacks: a PersonalMedalBean on success, an error code for no data, and
 * a message on failure.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.PersonalMedalBean;
import com.pelvivel.libutils.libmvp.IView;

public interface PersonalMedalView extends IView {

    void OnPersonalMedalSuccess(PersonalMedalBean bean);
    void OnPersonalMedalNodata(String errCode);
    void OnPersonalMedalFail(String errMsg);
}
