/*
 * Callback contract extending IView: one method receives a FBannerBean, and two others receive
 * only a String message.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.FBannerBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FBannerView extends IView {
    void OnFBannerSuccess (FBannerBean data);

    void OnFBannerFail(String mgs);
    void OnFBannerNodata(String mgs);

}
