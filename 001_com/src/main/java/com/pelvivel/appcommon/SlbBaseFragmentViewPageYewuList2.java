package com.pelvivel.appcommon;

import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

/**
 * The paged list page of the city (region) tabs. It works as
 * {@link SlbBaseFragmentViewPageYewuList}: the subclass sends the request for mNextRequestPage and
 * hands the answer to OnOrderSuccess, OnOrderNodata or OnOrderFail.
 */
public abstract class SlbBaseFragmentViewPageYewuList2 extends SlbBaseFragmentViewPageYewuList {
}
