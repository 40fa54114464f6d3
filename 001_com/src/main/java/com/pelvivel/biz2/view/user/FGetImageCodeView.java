/*
 * Image-code callbacks named OnGetPhone*, carrying a FGetImageCodeBean on success, an error code,
 * or a message.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FGetImageCodeView extends IView {
    /**
     * 获取验证码视图
     */
    void OnGetPhoneSuccess(FGetImageCodeBean bean);
    void OnGetPhoneNodata(String errCode);
    void OnGetPhoneFail(String errMsg);
}
