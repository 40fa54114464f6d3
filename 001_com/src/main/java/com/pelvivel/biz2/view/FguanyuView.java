/*
 * Callbacks that deliver a FguanyuBean on success, or a message when the load fails or has no
 * data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FguanyuBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FguanyuView extends IView {
    void OnFguanyuSuccess(FguanyuBean info);

    void OnFguanyuFail(String msg);

    void OnFguanyuNodata(String msg);

}
