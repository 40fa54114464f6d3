/*
 * Shows study-center ListBean items in rows inflated from item_studylist2. convert binds nothing,
 * so each row displays only what that layout itself defines.
 */
package com.pelvivel.appindexdt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.studycenter.studycenterBean;

public class StudySoceListAdapter extends BaseQuickAdapter<studycenterBean.ListBean, BaseViewHolder> {

    public StudySoceListAdapter() {
        super(R.layout.item_studylist2);
    }

    @Override
    protected void convert(BaseViewHolder helper, studycenterBean.ListBean item) {

    }
}
