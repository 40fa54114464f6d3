/*
 * Callback contract extending IView: one method receives a FWechatJumpBean, and the other two each
 * take a String message.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.FWechatJumpBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FWechatJump1View extends IView {
    void OnFWechatJump1Success (FWechatJumpBean data);

    void OnFWechatJump1Fail(String mgs);
    void OnFWechatJump1Nodata(String mgs);

}
