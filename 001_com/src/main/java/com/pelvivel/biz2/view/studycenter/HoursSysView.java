/*
 * Hours-system result callbacks: a HoursSysBean on success, an error code for no data, and a
 * message on failure.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.HoursSysBean;
import com.pelvivel.libutils.libmvp.IView;

public interface HoursSysView extends IView {
    /**
     * 查看学时学分体系
     */
    void OnHoursSysSuccess(HoursSysBean bean);
    void OnHoursSysNodata(String errCode);
    void OnHoursSysFail(String errMsg);
}
