/*
 * Callback contract extending IView: one method receives an EstudyListBean, and two others receive
 * only a String message.
 */
package com.pelvivel.biz2.view.home;

import com.pelvivel.biz2.bean.home.EstudyListBean;
import com.pelvivel.libutils.libmvp.IView;

public interface EstudyListView extends IView {
    void onEstudyListSuccess (EstudyListBean data);

    void onEstudyListFail(String mgs);
    void onEstudyListNodata(String mgs);

}
