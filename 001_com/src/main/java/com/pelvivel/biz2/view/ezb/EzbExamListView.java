/*
 * Callbacks for the exam list request: success gets the ListBean entries of the exam response, and
 * no-data and failure get a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbExamListView extends IView {

    //接口-新版大巴-考试
    void OnEzbExamListSuccess(List<FEzbExamListResponseBean.ListBean> mData);
    void OnEzbExamListNodata(String msg);
    void OnEzbExamListFail(String msg);
}
