/*
 * Callbacks for the feedback detail request: success receives the detail bean, while no-data and
 * failure each receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbQpinionDetailBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbQpinionDetailView extends IView {

    //接口-新版大巴-学习-意见和反馈详情
    void OnEzbQpinionDetailSuccess(FEzbQpinionDetailBean mData);
    void OnEzbQpinionDetailNodata(String msg);
    void OnEzbQpinionDetailFail(String msg);
}
