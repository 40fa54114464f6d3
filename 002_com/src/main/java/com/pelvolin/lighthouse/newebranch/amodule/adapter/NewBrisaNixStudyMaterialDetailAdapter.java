/*
 * Binds study-material attachment records to rows of a recycler list, inflating the shared file
 * row layout and writing each attachment's display name into its title view.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixStudyMaterialDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * E支部学习资料详情适配器
 */
public class NewBrisaNixStudyMaterialDetailAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        // String concatenation turns a null attachmentRelName into the literal text "null" instead
        // of throwing.
        tvTitle.setText("" + item.attachmentRelName);
        tvTitle.requestLayout();
    }
}
