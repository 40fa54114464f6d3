/*
 * Lists educational resources with a name and a small cover image. Rows alternate between two
 * backgrounds.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.DduResourcesYewu;

import java.util.List;

public class EduResourcesAdapter extends BaseQuickAdapter<DduResourcesYewu.DduResourcesBean, BaseViewHolder> {

    public EduResourcesAdapter(List<DduResourcesYewu.DduResourcesBean> data) {
        super(R.layout.item_index_educational_resources, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DduResourcesYewu.DduResourcesBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        helper.setText(R.id.tv_name, item.name);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), (item.imgUrl), ivCover);
        // Even layout positions (0, 2, 4...) get drawable_edu_zhendi_1 and odd ones get
        // drawable_edu_zhendi_2. Layout position counts any header rows, so the alternation
        // follows on-screen rows rather than data indexes.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundResource(R.drawable.drawable_edu_zhendi_1);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.drawable_edu_zhendi_2);
        }
    }
}
