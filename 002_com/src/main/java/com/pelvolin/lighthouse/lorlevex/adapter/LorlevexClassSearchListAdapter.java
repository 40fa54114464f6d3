/*
 * Keeps all of the home list adapter's binding, status handling and sign-up flow, and swaps only
 * the row layout for the search-list one.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import com.pelvolin.lighthouse.R;

public class LorlevexClassSearchListAdapter extends LorlevexClassListHomeAdapter {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_class_search_list;
    }

}
