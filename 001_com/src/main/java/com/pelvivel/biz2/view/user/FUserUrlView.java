/*
 * User-URL callbacks: a FUserUrlBean on success, an error code for no data, and a message on
 * failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FUserUrlBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FUserUrlView extends IView {
    /**
     * 获取用户信息
     */
    void OnUserUrlSuccess(FUserUrlBean bean);
    void OnUserUrlNodata(String errCode);
    void OnUserUrlFail(String errMsg);
}
