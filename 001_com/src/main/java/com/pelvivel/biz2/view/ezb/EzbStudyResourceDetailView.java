/*
 * Callbacks for the study resource detail request: success receives just the inner DataBean, while
 * no-data and failure receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.EzbStudyResourceDetailListBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbStudyResourceDetailView extends IView {

    //接口-新版大巴-学习资源详情
    void OnEzbStudyResourceDetailSuccess(EzbStudyResourceDetailListBean.DataBean mData);
    void OnEzbStudyResourceDetailNodata(String msg);
    void OnEzbStudyResourceDetailFail(String msg);
}
