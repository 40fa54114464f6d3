/*
 * Binds read-only sub-course rows showing a cover, the name, a learned mark and credit hours. No
 * click handling is set.
 */
package lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class SubCourseListAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_sub_course_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexSubCourseListReply.DataBean item) {
        ImageView imageView = getView(holder,R.id.imageView);
        TextView tv_title = getView(holder,R.id.tv_title);
        TextView tv_study_status = getView(holder,R.id.tv_study_status);
        TextView tv_study_hours = getView(holder,R.id.tv_study_hours);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(),item.courseCover,imageView,R.drawable.lorlevex_placeholder);
        // Concatenating with "" means a null name is shown as the text "null".
        tv_title.setText(""+item.name);
        // Only studyStatus 2 shows 已学. Every other value sets empty text, which also clears a
        // recycled row.
        tv_study_status.setText(item.studyStatus==2?"已学":"");
        // The hours are printed as given, for example "1.5" becomes 1.5学时.
        tv_study_hours.setText(item.creditHour+"学时");
    }

}
