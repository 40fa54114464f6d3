package com.pelvivel.appcommon;

import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

/**
 * The paged list page of the branch publishing screens (opinions, shares, open affairs). It works
 * as {@link SlbBaseFragmentViewPageYewuList}: the subclass sends the request for mNextRequestPage
 * and hands the answer to OnOrderSuccess, OnOrderNodata or OnOrderFail.
 */
public abstract class SlbBaseFragmentViewPageYewuList22 extends SlbBaseFragmentViewPageYewuList {
}
