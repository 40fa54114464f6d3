/*
 * Uses the same method names as MyCerView but takes a LorlevexMyCerPartyBean, so a class
 * implementing both shares one OnMyCerNodata and one OnMyCerFail.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerPartyBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyCerPartyView extends IView {
    /**
     * 书记微课堂我的证书视图
     */
    void OnMyCerSuccess(LorlevexMyCerPartyBean bean);
    void OnMyCerNodata(String errCode);
    void OnMyCerFail(String errMsg);
}
