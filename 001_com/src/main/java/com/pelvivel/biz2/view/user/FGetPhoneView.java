/*
 * Phone result callbacks named OnGetDTPhone*: a FGetPhoneBean on success, an error code, or a
 * message.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FGetPhoneBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FGetPhoneView extends IView {
    /**
     * 获取电话视图
     */
    void OnGetDTPhoneSuccess(FGetPhoneBean bean);
    void OnGetDTPhoneNodata(String errCode);
    void OnGetDTPhoneFail(String errMsg);
}
