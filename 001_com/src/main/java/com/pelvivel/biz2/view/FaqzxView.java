/*
 * Callbacks that deliver a FaqzxBean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FaqzxBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FaqzxView extends IView {
    void OnaqzxSuccess(FaqzxBean info);

    void OnaqzxFail(String msg);

    void OnaqzxNodata(String msg);

}
