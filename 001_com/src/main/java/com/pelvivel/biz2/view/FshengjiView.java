/*
 * Callbacks that deliver an FshengjiBean1 on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FshengjiBean1;
import com.pelvivel.libutils.libmvp.IView;

public interface FshengjiView extends IView {
    void OnFshengjiSuccess(FshengjiBean1 info);

    void OnFshengjiFail(String msg);

    void OnFshengjiNodata(String msg);

}
