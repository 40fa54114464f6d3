/*
 * Binds study-material rows, showing the title, creation date and content stripped of HTML. The
 * bottom divider is hidden on the last row.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.StudyMaterialListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述： 北京E支部学习资料
 */
public class BJEBranchOrgStudyMaterialAdapter  extends BaseRecyclerAdapter<StudyMaterialListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_orgstudymaterial;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, StudyMaterialListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvContent = getView(holder, R.id.tv_content);
        tvTitle.setText(data.studyMaterialTitle);
        tvTime.setText(CalendarUtil.getDate(data.createTime));
        //内容为null时不做转换
        String content = data.studyMaterialContent == null ? null : Html.fromHtml(data.studyMaterialContent).toString().replaceAll("\\s*", "");
        tvContent.setText(content);
        // Both branches set the divider so recycled rows are corrected. Only the last position
        // hides it.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
