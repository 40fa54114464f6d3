/*
 * MyCerStati result callbacks: a LorleVexMyCerStatisticsBean on success, an error code for no
 * data, and a message on failure.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorleVexMyCerStatisticsBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyCerStatiView extends IView {

    void OnMyCerStatiSuccess(LorleVexMyCerStatisticsBean bean);
    void OnMyCerStatiNodata(String errCode);
    void OnMyCerStatiFail(String errMsg);
}
