/*
 * Lists educational resources with a name and cover image, alternating two card backgrounds down
 * the list.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.DduResourcesYewu;

import java.util.List;

public class EduResourcesAdapter extends BaseQuickAdapter<DduResourcesYewu.DduResourcesBean, BaseViewHolder> {

    public EduResourcesAdapter(@Nullable List<DduResourcesYewu.DduResourcesBean> data) {
        super(R.layout.item_index_educational_resources, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DduResourcesYewu.DduResourcesBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);

        helper.setText(R.id.tv_name, item.name);

        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.imgUrl, iv_cover);

        // The parity of the layout position picks the background: even positions use the first
        // drawable and odd ones the second. Any header rows count in the layout position and shift
        // the alternation. Both branches set a background, so a recycled view never keeps the
        // other one.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundResource(R.drawable.drawable_edu_zhendi_1);
        }else {
            helper.itemView.setBackgroundResource(R.drawable.drawable_edu_zhendi_2);
        }


    }
}
