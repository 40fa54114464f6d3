/*
 * Uses the same method names as MyCourseView but takes a LorlevexCourseBean, so a class
 * implementing both shares one OnMyCourseNodata and one OnMyCourseFail.
 */
package com.pelvivel.biz2.view.studycenter;

import com.pelvivel.biz2.bean.studycenter.LorlevexCourseBean;
import com.pelvivel.libutils.libmvp.IView;

public interface MyCoursePartyView extends IView {
    /**
     * 书记微课堂我的课程视图
     */
    void OnMyCourseSuccess(LorlevexCourseBean bean);
    void OnMyCourseNodata(String errCode);
    void OnMyCourseFail(String errMsg);
}
