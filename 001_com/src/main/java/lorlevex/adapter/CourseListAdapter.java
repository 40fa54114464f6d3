/*
 * Fills a course list row with an optional cover image, the course name, its credit hours and a
 * learned marker. The cover is loaded from ApiUrls.BASE_URL joined with the relative courseCover
 * path.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.ApiUrls;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class CourseListAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int oldPosition, LorlevexSubCourseListReply.DataBean dataBean) {
        ImageView iv_pic = getView(holder, R.id.iv_pic);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_study_hours = getView(holder, R.id.tv_study_hours);
        TextView tv_study_status = getView(holder, R.id.tv_study_status);

        // An empty or null cover hides the image entirely. Visibility is set on both branches
        // because a recycled row may still carry the state from its previous item.
        if (!TextUtils.isEmpty(dataBean.courseCover)) {
            String url = ApiUrls.BASE_URL + dataBean.courseCover;
            iv_pic.setVisibility(View.VISIBLE);
            // For example, courseCover "/img/a.png" is loaded from BASE_URL + "/img/a.png", with
            // the placeholder shown until it arrives.
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), url, iv_pic, R.drawable.lorlevex_placeholder);
        } else {
            iv_pic.setVisibility(View.GONE);
        }

        tv_title.setText((dataBean.name) + "");
        // Only studyStatus 2 shows "已学". Every other value clears the label so recycled rows don't
        // keep a stale marker.
        tv_study_status.setText(dataBean.studyStatus == 2 ? "已学" : "");
        tv_study_hours.setText("学时:" + dataBean.creditHour);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_image_text_list;
    }
}
