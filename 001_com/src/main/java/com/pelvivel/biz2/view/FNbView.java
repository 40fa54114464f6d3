/*
 * Callbacks whose success result is an untyped Object; failure and no-data pass a message.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface FNbView extends IView {
    void OnFNbSuccess(Object info);

    void OnFNbFail(String msg);

    void OnFNbNodata(String msg);

}
