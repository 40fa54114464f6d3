/*
 * Binds one row of a special-course list. A single type, fixed when the adapter is built, decides
 * for every row whether the row shows a publish date with getName or a click count with
 * getCourseName. The cover image always comes from getCourseCover.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationSpecialCourseItemBean;

import java.util.List;
import java.util.Objects;

public class EducationSelectedCommonSpecialChildAdapter extends BaseQuickAdapter<EducationSpecialCourseItemBean, BaseViewHolder> {
    /**
     * The type is set once in the constructor and applies to all rows alike; the items' own fields
     * are never consulted to choose the branch.
     */
    private String type;

    public EducationSelectedCommonSpecialChildAdapter(String type, @Nullable List<EducationSpecialCourseItemBean> data) {
        super(R.layout.item_index_special_courses_child, data);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, EducationSpecialCourseItemBean item) {
        String numText = "";
        // In "cadre" mode the row shows the first ten characters of the publish date (left empty
        // when the date is null) and getName. Any other mode shows the click count with "人参加" and
        // getCourseName.
        if ("cadre".equals(type)) {
            if(item.getPublishDate() != null){
                numText = Objects.requireNonNull(item.getPublishDate()).substring(0, 10);
            }
            helper.setText(R.id.tv_name, item.getName());
        } else {
            numText = item.getClickNum() + "人参加";
            helper.setText(R.id.tv_name, item.getCourseName());
        }

        // tv_num is set in both modes, so a recycled row is always given text for its new item,
        // even when that text is empty.
        helper.setText(R.id.tv_num, numText);
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.getCourseCover(), iv_cover);
    }
}
