/*
 * Callbacks that pass a string result on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface HPolyvUserInView extends IView {
    void OnPolyvUserInSuccess(String info);

    void OnPolyvUserInFail(String msg);

    void OnPolyvUserInNodata(String msg);

}
