/*
 * Fzwdl1 callbacks; success receives a FloginBean, the same bean type FloginView delivers.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.libutils.libmvp.IView;

public interface Fzwdl1View extends IView {

    void Onzwdl1Success(FloginBean bean);
    void Onzwdl1Nodata(String errCode);
    void Onzwdl1Fail(String errMsg);
}
