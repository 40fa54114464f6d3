/*
 * Callback set for one request: success receives the statistics bean, while no-data and failure
 * each receive only a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbActStatisticsBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbActStatisticsView extends IView {

    //接口-新版大巴-详情页-活动统计
    void OnEzbActStatisticsSuccess(FEzbActStatisticsBean mData);
    void OnEzbActStatisticsNodata(String msg);
    void OnEzbActStatisticsFail(String msg);
}
