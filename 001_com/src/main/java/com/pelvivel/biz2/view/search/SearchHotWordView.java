/*
 * Callback contract extending IView with two success methods, one for GroupWordListBean and one
 * for GroupWordListBean1, which share a single failure callback and a single no-data String
 * callback.
 */
package com.pelvivel.biz2.view.search;

import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.pelvivel.biz2.bean.home.GroupWordListBean1;
import com.pelvivel.libutils.libmvp.IView;

public interface SearchHotWordView extends IView {
    void OnSearchhotSuccess (GroupWordListBean data);

    void OnSearchhot1Success (GroupWordListBean1 data);

    void OnSearchhotFail(String mgs);
    void OnSearchhotNodata(String mgs);

}
