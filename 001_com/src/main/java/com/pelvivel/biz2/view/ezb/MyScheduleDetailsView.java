/*
 * Callbacks for the schedule details request: success receives the details bean, and no-data and
 * failure receive a message string.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FMyScheduleDetailsBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface MyScheduleDetailsView extends IView {

    //接口-新版大巴-我的-会议信息
    void OnScheduleDetailsSuccess(FMyScheduleDetailsBean mData);
    void OnScheduleDetailsNodata(String msg);
    void OnScheduleDetailsFail(String msg);
}
