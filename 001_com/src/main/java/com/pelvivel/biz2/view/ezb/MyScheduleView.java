/*
 * Two callback triples on one view, one for schedule info and one for the conference date list.
 * Each receives its own bean on success and a message for no-data or failure.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FConferenceDateBean;
import com.pelvivel.biz2.bean.ezb.FMyScheduleBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface MyScheduleView extends IView {

    //接口-新版大巴-我的-会议信息
    void OnMyScheduleSuccess(FMyScheduleBean mData);
    void OnMyScheduleNodata(String msg);
    void OnMyScheduleFail(String msg);

    //接口-新版大巴-我的-会议日期列表
    void OnConferenceDateSuccess(FConferenceDateBean mData);
    void OnConferenceDateNodata(String msg);
    void OnConferenceDateFail(String msg);
}
