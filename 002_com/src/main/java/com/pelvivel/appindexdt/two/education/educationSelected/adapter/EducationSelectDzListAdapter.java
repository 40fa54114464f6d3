/*
 * Fills a list of resource items with the item_education_select_dz_list layout. convert sets each
 * row's name and cover image, then alternates between two backgrounds by position.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationResourceItemBean;

import java.util.List;

public class EducationSelectDzListAdapter extends BaseQuickAdapter<EducationResourceItemBean, BaseViewHolder> {

    public EducationSelectDzListAdapter(@Nullable List<EducationResourceItemBean> data) {
        super(R.layout.item_education_select_dz_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationResourceItemBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        helper.setText(R.id.tv_name, item.getName());
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.getImgUrl(), iv_cover);
        // Even layout positions get the first drawable and odd ones the second. Because both
        // branches assign a background, a recycled row always gets the right one for its new
        // position.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundResource(R.drawable.drawable_edu_zhendi_1);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.drawable_edu_zhendi_2);
        }
    }
}
