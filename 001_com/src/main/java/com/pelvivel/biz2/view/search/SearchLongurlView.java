/*
 * Callback contract extending IView: one method receives a LongurlBean, and the other two each
 * take a String message.
 */
package com.pelvivel.biz2.view.search;

import com.pelvivel.biz2.bean.search.LongurlBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SearchLongurlView extends IView {
    void OnSearchurlSuccess (LongurlBean hotWordBean);

    void OnSearchurlFail(String mgs);
    void OnSearchurlNodata(String mgs);

}
