/*
 * Certificate result callbacks: a LorlevexMyCerBean on success, an error code for no data, and a
 * message on failure.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyCerView extends IView {
    /**
     * 我的证书视图
     */
    void OnMyCerSuccess(LorlevexMyCerBean bean);
    void OnMyCerNodata(String errCode);
    void OnMyCerFail(String errMsg);
}
