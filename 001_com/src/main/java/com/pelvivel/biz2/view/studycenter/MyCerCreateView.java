package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.PartyMyCerCreateBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyCerCreateView extends IView {

    /**
     * Success receives a PartyMyCerCreateBean, not the LorlevexMyCer beans of the sibling views.
     */
    void OnMyCerCreateSuccess(PartyMyCerCreateBean bean);
    void OnMyCerCreateNodata(String errCode);
    void OnMyCerCreateFail(String errMsg);
}
