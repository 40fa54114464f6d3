/*
 * Callback contract extending IView: one method receives a FAppCheckUseBean, and the other two
 * each take a String message.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.FAppCheckUseBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FAppCheckUseView extends IView {
    void OnFAppCheckUseSuccess (FAppCheckUseBean data);

    void OnFAppCheckUseFail(String mgs);
    void OnFAppCheckUseNodata(String mgs);

}
