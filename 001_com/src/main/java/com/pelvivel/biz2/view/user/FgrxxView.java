/*
 * Fgrxx result callbacks: a FgrxxBean on success, an error code for no data, and a message on
 * failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FgrxxView extends IView {
    /**
     * 获取用户信息
     */
    void OngrxxSuccess(FgrxxBean bean);
    void OngrxxNodata(String errCode);
    void OngrxxFail(String errMsg);
}
