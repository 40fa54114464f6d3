/*
 * Callback contract extending IView: one method receives a SearchBean, and two others take a
 * String.
 */
package com.pelvivel.biz2.view.search;

import com.pelvivel.biz2.bean.search.SearchBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SearchView extends IView {
    void OnSearchSuccess (SearchBean data);

    void OnSearchFail(String mgs);
    void OnSearchNodata(String mgs);

}
