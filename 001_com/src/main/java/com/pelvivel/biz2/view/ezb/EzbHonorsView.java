/*
 * Callbacks for the honors list: success receives ResultBean entries of the same rank bean type
 * that EzbRankView uses, and the other outcomes receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbRankBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbHonorsView extends IView {

    //接口-新版大巴-学习-用户荣誉榜
    void OnEzbHonorsSuccess(List<FEzbRankBean.ResultBean> mData);
    void OnEzbHonorsNodata(String msg);
    void OnEzbHonorsFail(String msg);
}
