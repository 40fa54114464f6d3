/*
 * User callbacks whose no-data case passes both a message and a code; success passes a FUserBean.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FUserBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FUserView extends IView {
    /**
     * 获取用户信息
     */
    void OnUserSuccess(FUserBean bean);
    void OnUserNodata(String msg,String errCode);
    void OnUserFail(String errMsg);
}
