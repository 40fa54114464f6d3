/*
 * Account-cancel callbacks with only two outcomes: a raw String on success, or a message.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.libutils.libmvp.IView;

public interface CancelAccountView extends IView {

    void onCancelAccountSuccess(String bean);
    void onCancelAccountFail(String msg);
}
