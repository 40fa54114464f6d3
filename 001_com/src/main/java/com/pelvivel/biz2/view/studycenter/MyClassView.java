/*
 * Class result callbacks: a LorlevexMyClassBean on success, an error code for no data, and a
 * message on failure.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorlevexMyClassBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyClassView extends IView {
    /**
     * 获取我的班级视图
     */
    void OnMyClassSuccess(LorlevexMyClassBean bean);
    void OnMyClassNodata(String errCode);
    void OnMyClassFail(String errMsg);
}
