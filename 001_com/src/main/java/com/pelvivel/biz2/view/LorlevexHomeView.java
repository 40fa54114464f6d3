/*
 * Callbacks with unprefixed names that deliver a LorlevexHomeBean, or a message on failure or no
 * data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.LorlevexHomeBean;
import com.pelvivel.libutils.libmvp.IView;

public interface LorlevexHomeView extends IView {
    void OnSuccess(LorlevexHomeBean info);

    void OnFail(String msg);

    void OnNodata(String msg);

}
