/*
 * Reuses all row binding from SubCourseHomeAdapter2 and changes only the layout, using the
 * course-search row for every view type.
 */
package lorlevex.adapter;

import com.pelvolin.lighthouse10.R;

/**
 * 课程搜索适配器
 */
public class CourseSearchAdapter extends SubCourseHomeAdapter2 {
    @Override
    public int getItemLayoutId(int viewType) {
            return R.layout.recycler_item_lorlevex_course_search_list;
    }
}
