/*
 * Callback contract extending IView whose success method receives the libretrofit ResponseSlbBean2
 * wrapper itself rather than a biz2 bean.
 */
package com.pelvivel.biz2.view.search;

import com.pelvivel.libutils.libmvp.IView;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

public interface SearchLogView extends IView {
    void OnSearchSuccess (ResponseSlbBean2 responseSlbBean);

    void OnSearchFail(String mgs);
    void OnSearchNodata(String mgs);

}
