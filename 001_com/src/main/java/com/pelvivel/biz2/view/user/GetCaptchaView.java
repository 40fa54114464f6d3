/*
 * Captcha-fetch callbacks: a CaptchaGetIt on success, an error code for no data, and a message on
 * failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.CaptchaGetIt;
import com.pelvivel.libutils.libmvp.IView;

public interface GetCaptchaView extends IView {
    /**
     * 获取验证码视图
     */
    void OnCaptchaSuccess(CaptchaGetIt bean);
    void OnCaptchaNodata(String errCode);
    void OnCaptchaFail(String errMsg);
}
