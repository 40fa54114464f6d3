/*
 * Binds one course row inside a course group. The second line of text depends on the course type:
 * cadre courses show a publish date, and other courses show a participant count. The row's name
 * and cover image are set in every case.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationCourseItemBean;

import java.util.List;

public class EducationSelectedCommonChildAdapter extends BaseQuickAdapter<EducationCourseItemBean, BaseViewHolder> {

    public EducationSelectedCommonChildAdapter(@Nullable List<EducationCourseItemBean> data) {
        super(R.layout.item_index_courses_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationCourseItemBean item) {
        String type = item.getType();
        String numText = "";
        // For "cadre" courses the second line is the first ten characters of the publish date. A
        // null date leaves the line empty.
        if ("cadre".equals(type)) {
            if (item.getPublishDate() != null) {
                numText = item.getPublishDate().substring(0, 10);
            }
        } else {
            // Every type other than "cadre", including null, shows the join count followed by
            // "人参加".
            numText = item.getJoinNum() + "人参加";
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_num, numText);
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.getPictureUrl(), iv_cover);
    }
}
