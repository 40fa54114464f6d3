/*
 * Callbacks that pass a plain string on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface HMobIDView extends IView {
    void OnMobIDSuccess(String info);

    void OnMobIDFail(String msg);

    void OnMobIDNodata(String msg);

}
