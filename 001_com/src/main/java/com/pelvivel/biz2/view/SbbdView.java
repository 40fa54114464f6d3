/*
 * Callbacks that deliver an SbbdBean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.SbbdBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SbbdView extends IView {
    void OnSbbdSuccess(SbbdBean info);

    void OnSbbdFail(String msg);

    void OnSbbdNodata(String msg);

}
