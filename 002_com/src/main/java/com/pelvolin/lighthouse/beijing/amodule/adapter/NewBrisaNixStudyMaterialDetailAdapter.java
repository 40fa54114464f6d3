/*
 * Shows each attachment of a study-material detail as one row holding only its attachment name.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixStudyMaterialDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixStudyMaterialDetailAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean data) {
        TextView  tvTitle = get(holder,R.id.tv_title);
        // Concatenating with an empty string turns the field into its String form before setText,
        // and requestLayout then asks the row to measure again for the new text.
        tvTitle.setText(""+data.attachmentRelName);
        tvTitle.requestLayout();
    }
}
