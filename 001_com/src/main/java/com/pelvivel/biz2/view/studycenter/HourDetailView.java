/*
 * Hour-detail result callbacks: a HourDetailBean on success, an error code when there is no data,
 * and a message on failure.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.HourDetailBean;
import com.pelvivel.libutils.libmvp.IView;

public interface HourDetailView extends IView {
    /**
     * 获取学时信息类别统计
     */
    void OnHourDetailSuccess(HourDetailBean bean);
    void OnHourDetailNodata(String errCode);
    void OnHourDetailFail(String errMsg);
}
