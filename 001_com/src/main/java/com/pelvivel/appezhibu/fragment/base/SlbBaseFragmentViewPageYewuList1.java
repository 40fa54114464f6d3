package com.pelvivel.appezhibu.fragment.base;

import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

/**
 * The paged list page of the branch (e-zhibu) screens: branch news, notices and the like. It
 * works as {@link SlbBaseFragmentViewPageYewuList}: the layout (fragment_branch_dynamic_todolist)
 * holds the baserecycleview_* views, the subclass sends the request for mNextRequestPage and hands
 * the answer to OnOrderSuccess, OnOrderNodata or OnOrderFail.
 */
public abstract class SlbBaseFragmentViewPageYewuList1 extends SlbBaseFragmentViewPageYewuList {
}
