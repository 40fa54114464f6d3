/*
 * Special-topic result callbacks: a LorlevexSpecialBean on success, an error code for no data, and
 * a message on failure.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MySpecialView extends IView {
    /**
     * 专题推荐视图
     */
    void OnMySpecialSuccess(LorlevexSpecialBean bean);
    void OnMySpecialNodata(String errCode);
    void OnMySpecialFail(String errMsg);
}
