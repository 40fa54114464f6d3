/*
 * Callbacks that deliver a FinitBean on success, or a message text on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FinitView extends IView {
    void OnFinitSuccess(FinitBean info);

    void OnFinitFail(String msg);

    void OnFinitNodata(String msg);

}
