/*
 * Callbacks for an open-status check, where success carries a bean and a boolean flag. Two more
 * callbacks report success only: a suggestion-box boolean, and a learning resource count passed as
 * an untyped Object.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.EzbStatusBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbOpenStatusView extends IView {

    void OnEzbOpenStatusSuccess(EzbStatusBean mData,boolean boo);
    void OnEzbOpenStatusNodata(String msg);
    void OnEzbOpenStatusFail(String msg);

    //意见和反馈
    void OnExbSuggestionBoxStatusSuccess(boolean boo);
    void OnEzbLearningResourceCountSuccess(Object object);
}
