/*
 * Callbacks for the study list request: success receives the whole FEzbStudyListBean, unlike
 * EzbStudyResourceListView, which gets only its ListBean entries.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbStudyResourceListNewView extends IView {

    //接口-新版大巴-学习资源列表
    void OnEzbStudyListSuccess(FEzbStudyListBean mData);
    void OnEzbStudyListNodata(String msg);
    void OnEzbStudyListFail(String msg);
}
