/*
 * Callbacks that pass a plain string on success and a message otherwise.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface HErweimaView extends IView {
    void OnErweimaSuccess(String info);

    void OnErweimaFail(String msg);

    void OnErweimaNodata(String msg);

}
