package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.libutils.libmvp.IView;

public interface GetPwdCaptchaView extends IView {



    /**
     * The bean comes from com.pelvivel.biz2.bean, not the user sub-package used by its siblings.
     */
    void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean);
    void OnPwdCaptchaNodata(String errCode);
    void OnPwdCaptchaFail(String errMsg);
}
