/*
 * Callbacks that pass a plain string result, a failure message or a no-data message.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface Sbtyxs2View extends IView {
    void OnSbtyxs2Success(String info);

    void OnSbtyxs2Fail(String msg);

    void OnSbtyxs2Nodata(String msg);

}
