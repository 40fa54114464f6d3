/*
 * Uses the same method names as MyClassView but takes a LorlevexMyPartyClaseeBean, so a class
 * implementing both shares one OnMyClassNodata and one OnMyClassFail.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyClassPartyView extends IView {
    /**
     * 获取我的班级视图
     */
    void OnMyClassSuccess(LorlevexMyPartyClaseeBean bean);
    void OnMyClassNodata(String errCode);
    void OnMyClassFail(String errMsg);
}
