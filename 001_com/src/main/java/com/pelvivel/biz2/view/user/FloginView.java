/*
 * Login callbacks with two no-data cases: a Wx-specific one passing a message and code, and a
 * plain one passing a code.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FloginView extends IView {
    void Onlogin2Success(FloginBean bean);
    void Onlogin2WxNodata(String msg, String code);
    void Onlogin2Nodata(String errCode);
    void Onlogin2Fail(String errMsg);
}
