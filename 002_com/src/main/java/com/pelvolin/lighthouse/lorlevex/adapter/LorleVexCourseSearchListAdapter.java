package com.pelvolin.lighthouse.lorlevex.adapter;

import com.pelvolin.lighthouse.R;

/**
 * 课程搜索列表的recyclerview的adpater
 */
public class LorleVexCourseSearchListAdapter extends LorlevexSubCourseListHomeAdapter {

    /**
     * Only the row layout is replaced. Binding and clicks are inherited from
     * LorlevexSubCourseListHomeAdapter.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_search_list;
    }

}
