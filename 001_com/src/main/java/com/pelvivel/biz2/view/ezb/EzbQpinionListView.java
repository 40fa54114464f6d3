/*
 * Callbacks for the user's feedback list: success receives the DatalistBean entries, while no-data
 * and failure each receive a message string.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbQpinionListView extends IView {

    //接口-新版大巴-学习-我的意见和反馈列表
    void OnEzbQpinionListSuccess(List<FEzbQpinionListBean.DatalistBean> mData);
    void OnEzbQpinionListNodata(String msg);
    void OnEzbQpinionListFail(String msg);
}
