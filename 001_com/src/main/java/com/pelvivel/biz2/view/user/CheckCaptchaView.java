/*
 * Captcha-check callbacks: a CaptchaCheckIt on success, an error code for no data, and a message
 * on failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.CaptchaCheckIt;
import com.pelvivel.libutils.libmvp.IView;

public interface CheckCaptchaView extends IView {
    /**
     * 校验验证码视图
     */
    void OnCheckCaptchaSuccess(CaptchaCheckIt bean);
    void OnCheckCaptchaNodata(String errCode);
    void OnCheckCaptchaFail(String errMsg);
}
