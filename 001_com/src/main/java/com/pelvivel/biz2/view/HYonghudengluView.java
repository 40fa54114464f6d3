/*
 * Callbacks that deliver an HLoginBean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.HLoginBean;
import com.pelvivel.libutils.libmvp.IView;

public interface HYonghudengluView extends IView {
    void OnYonghudengluSuccess(HLoginBean info);

    void OnYonghudengluFail(String msg);

    void OnYonghudengluNodata(String msg);

}
