/*
 * studycenter result callbacks, named without the On prefix: a studycenterBean on success, an
 * error code, or a message.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.studycenterBean;
import com.pelvivel.libutils.libmvp.IView;

public interface studycenterView extends IView {

    void studycenterSuccess(studycenterBean bean);
    void studycenterNodata(String errCode);
    void studycenterFail(String errMsg);
}
