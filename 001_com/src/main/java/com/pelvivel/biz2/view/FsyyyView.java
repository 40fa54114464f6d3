/*
 * Callbacks that deliver a BjyyBeanYewu1 on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.libutils.libmvp.IView;

public interface FsyyyView extends IView {
    void OnsyyySuccess(BjyyBeanYewu1 info);

    void OnsyyyFail(String msg);

    void OnsyyyNodata(String msg);

}
