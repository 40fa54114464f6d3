/*
 * Class-hour result callbacks: a FClassHourBean on success, an error code for no data, and a
 * message on failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.FClassHourBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FClassHourView extends IView {
    /**
     * 班级详情视图
     */
    void OnClassHourSuccess(FClassHourBean bean);
    void OnClassHourNodata(String errCode);
    void OnClassHourFail(String errMsg);
}
