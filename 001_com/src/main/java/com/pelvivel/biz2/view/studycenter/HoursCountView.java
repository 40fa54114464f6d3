/*
 * Hours-count result callbacks; unlike the other views here, success passes an int pageSize
 * alongside the HoursCountBean.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.HoursCountBean;
import com.pelvivel.libutils.libmvp.IView;

public interface HoursCountView extends IView {
    /**
     * 获取学时信息统计信息
     */
    void OnHoursCountSuccess(HoursCountBean bean,int pageSize);
    void OnHoursCountNodata(String errCode);
    void OnHoursCountFail(String errMsg);
}
