/*
 * Binds one study material per row: the title, the date, and the content as plain text with every
 * whitespace character removed, plus a bottom divider. The digest comes from converting the HTML
 * content with Html.fromHtml and then stripping the whitespace.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyMaterialListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 新e支部->组织学习->学习资料页
 */
public class NewBrisaNixOrgStudyMaterialAdapter extends BaseRecyclerAdapter<StudyMaterialListReply.DataBean> {

    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_orgstudymaterial;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, StudyMaterialListReply.DataBean data) {
        TextView tv_title = ((TextView) getView(holder, R.id.tv_title));
        TextView tv_time = ((TextView) getView(holder, R.id.tv_time));
        TextView tv_content = ((TextView) getView(holder, R.id.tv_content));

        tv_title.setText(data.studyMaterialTitle);
        tv_time.setText(CalendarUtil.getDate(data.createTime));
        // A null content clears the text view rather than leaving text from a recycled row.
        tv_content.setText(data.studyMaterialContent == null ? null : Html.fromHtml(data.studyMaterialContent).toString().replaceAll("\\s*", ""));//去除所有空白符（回车、换行、空格）


        // The last row hides its bottom divider and all others show it. Both branches are needed
        // because rows are recycled.
        if (position == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }

    }
}
