/*
 * Binds one course inside a group: its name, a participant-count line and a cover image loaded
 * through GlideUtils.
 */
package com.pelvivel.appindexdt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu;

import java.util.List;

public class SelectedCommonChildAdapter extends BaseQuickAdapter<GoodCourseYwu.GoodCourseChildBean, BaseViewHolder> {

    public SelectedCommonChildAdapter(List<GoodCourseYwu.GoodCourseChildBean> data) {
        super(R.layout.item_index_courses_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodCourseYwu.GoodCourseChildBean item) {
            // joinNum is joined to a fixed suffix; for example, 12 gives "12人参加".
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_num, item.joinNum + "人参加");
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(),  item.pictureUrl,imageView);
    }
}
