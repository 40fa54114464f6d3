/*
 * Callbacks for loading, deleting and privacy-toggling shares. Loading success gets a list of
 * LearnRecordShareItemBean. Delete and private successes each carry a Void result together with
 * the flag that was applied and the position of the affected item.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.LearnRecordShareItemBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface LearnRecordShareView extends IView {

    //工会接口-获取分享列表
    void OnLearnRecordShareSuccess(List<LearnRecordShareItemBean> mData);
    void OnLearnRecordShareNodata(String msg);
    void OnLearnRecordShareFail(String msg);

    //工会接口-删除分享-
    void OnLearnRecordShareDeleteSuccess(Void mData,boolean isDelete,int position);
    void OnLearnRecordShareDeleteFail(String msg);

    //工会接口-分享私密设置
    void OnLearnRecordSharePrivateSuccess(Void mData,boolean isPrivate,int position);
    void OnLearnRecordSharePrivateFail(String msg);
}
