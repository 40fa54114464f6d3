/*
 * Fills a list of benefit items with the item_index_kjyy_list layout. BaseQuickAdapter calls
 * convert for each row, which loads the cover image, sets the title and text, and shows or hides a
 * divider based on the row's position.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationBenefitItemBean;

import java.util.List;
import java.util.Objects;

public class EducationKjyiAdapter extends BaseQuickAdapter<EducationBenefitItemBean, BaseViewHolder> {

    public EducationKjyiAdapter(@Nullable List<EducationBenefitItemBean> data) {
        super(R.layout.item_index_kjyy_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationBenefitItemBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        View line = helper.getView(R.id.line);
        // The divider is hidden only at layout position 2. Every other position sets it visible
        // again, which is needed because a recycled row keeps the visibility it was last given.
        if (helper.getLayoutPosition() == 2) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // A null original cover falls back to an empty path.
        GlideUtils.INSTANCE.loadSmallVImage(helper.itemView.getContext(), Objects.toString(item.getOriginalCover(), ""), iv_cover);
        // A null or empty text shows the placeholder "暂无内容" instead of a blank line.
        helper.setText(R.id.tv_title, item.getResourceName())
                .setText(R.id.tv_content, TextUtils.isEmpty(item.getText()) ? "暂无内容" : item.getText());
    }
}
