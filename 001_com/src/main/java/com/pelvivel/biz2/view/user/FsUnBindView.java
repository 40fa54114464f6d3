package com.pelvivel.biz2.view.user;

import com.pelvivel.libutils.libmvp.IView;

/**
 * Unbind callbacks: success passes a raw String, no data passes a code, and failure passes a
 * message.
 */
public interface FsUnBindView extends IView {
    /**
     * 解除微信绑定
     */
    void OnUnBindSuccess(String bean);
    void OnUnBindNodata(String errCode);
    void OnUnBindFail(String errMsg);
}
