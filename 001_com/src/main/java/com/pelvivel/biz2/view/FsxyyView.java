/*
 * Callbacks that deliver a BjyyBeanYewu11 on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.BjyyBeanYewu11;
import com.pelvivel.libutils.libmvp.IView;

public interface FsxyyView extends IView {
    void OnsxyySuccess(BjyyBeanYewu11 info);

    void OnsxyyFail(String msg);

    void OnsxyyNodata(String msg);

}
