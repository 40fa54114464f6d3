/*
 * Callbacks for the study resource list. They have the same method names as
 * EzbStudyResourceListNewView, but success receives only the ListBean entries.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbStudyResourceListView extends IView {

    //接口-新版大巴-学习-学习资源列表
    void OnEzbStudyListSuccess(List<FEzbStudyListBean.ListBean> mData);
    void OnEzbStudyListNodata(String msg);
    void OnEzbStudyListFail(String msg);
}
