/*
 * Callbacks for the branch dynamic list: success receives a list of DatalistBean items, while
 * no-data and failure receive only a message string.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbBranchDynamicListBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbBranchDynamicListView extends IView {

    //接口-新版大巴-工作
    void OnEzbBranchDynamicListSuccess(List<FEzbBranchDynamicListBean.DatalistBean> mData);
    void OnEzbBranchDynamicListNodata(String msg);
    void OnEzbBranchDynamicListFail(String msg);
}
