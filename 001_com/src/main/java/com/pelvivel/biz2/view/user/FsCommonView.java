/*
 * Callbacks whose success passes a raw String; no data passes a code, and failure passes a
 * message.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.libutils.libmvp.IView;

public interface FsCommonView extends IView {

    void OnCommonSuccess(String bean);
    void OnCommonNodata(String errCode);
    void OnlCommonFail(String errMsg);
}
