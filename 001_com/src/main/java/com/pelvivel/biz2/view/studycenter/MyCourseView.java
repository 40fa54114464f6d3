/*
 * Course result callbacks whose success delivers a LorlevexCreditRecordBean; no data yields an
 * error code, and failure yields a message.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorlevexCreditRecordBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyCourseView extends IView {
    /**
     * 我的课程视图
     */
    void OnMyCourseSuccess(LorlevexCreditRecordBean bean);
    void OnMyCourseNodata(String errCode);
    void OnMyCourseFail(String errMsg);
}
