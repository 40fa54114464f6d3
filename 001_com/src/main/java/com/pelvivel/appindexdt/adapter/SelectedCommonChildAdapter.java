package com.pelvivel.appindexdt.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu;

import java.util.List;

/**
 * 精选内容，精品课程适配器
 */
public class SelectedCommonChildAdapter extends BaseQuickAdapter<GoodCourseYwu.GoodCourseChildBean, BaseViewHolder> {

    public SelectedCommonChildAdapter(@Nullable List<GoodCourseYwu.GoodCourseChildBean> data) {
        super(R.layout.item_index_courses_child, data);
    }

    /**
     * Course tile inside a group row; joinNum gets a suffix, for example 12 shows "12人参加".
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodCourseYwu.GoodCourseChildBean item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_num, item.joinNum + "人参加");
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(), item.pictureUrl, iv_cover);
    }
}
