package com.pelvivel.biz2.view.user;

import com.pelvivel.libutils.libmvp.IView;

/**
 * Uncollect callbacks with only success, as a raw String, and failure, as a message.
 */
public interface FsUnCollectionView  extends IView {
    /**
     * 取消收藏
     */
    void OnUnCollectionSuccess(String bean);
    void OnUnCollectionFail(String errMsg);
}
