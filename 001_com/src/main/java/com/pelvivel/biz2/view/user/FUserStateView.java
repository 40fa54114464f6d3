/*
 * User-state callbacks: a FUserStateBean on success, an error code for no data, and a message on
 * failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FUserStateBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FUserStateView extends IView {
    /**
     * 获取用户信息
     */
    void OnUserStateSuccess(FUserStateBean bean);
    void OnUserStateNodata(String errCode);
    void OnUserStateFail(String errMsg);
}
