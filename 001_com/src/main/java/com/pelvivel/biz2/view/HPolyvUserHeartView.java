/*
 * Callbacks that report each outcome as a string: the result, a failure message or a no-data
 * message.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface HPolyvUserHeartView extends IView {
    void OnPolyvUserHeartSuccess(String info);

    void OnPolyvUserHeartFail(String msg);

    void OnPolyvUserHeartNodata(String msg);

}
