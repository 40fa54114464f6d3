/*
 * Binds study-note rows with the author's name, creation date, title, plain-text content and a
 * round avatar.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewStudyNotesReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BJEBranchOrgStudyHeartAdapter extends BaseRecyclerAdapter<NewStudyNotesReply.DataBean> {

    /**
     * These fields are overwritten on every bind, so they only ever point at the views of the row
     * bound most recently.
     */
    private ImageView ivTitle;
    private TextView tvName, tvTime, tvTitle, tvContent;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_heart;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewStudyNotesReply.DataBean data) {
        ivTitle = getView(holder, R.id.iv_title);
        tvName = getView(holder, R.id.tv_name);
        tvTime = getView(holder, R.id.tv_time);
        tvTitle = getView(holder, R.id.tv_title);
        tvContent = getView(holder, R.id.tv_content);
        tvName.setText(data.personnelName);
        // createTime arrives as a string of epoch milliseconds. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        tvTime.setText(CalendarUtil.getDateTime(Long.parseLong(data.createTime),"yyyy-MM-dd"));
        tvTitle.setText(data.experienceTitle);
        tvContent.setText(HtmlUtil.fromHtmlWithoutHtml(data.experienceContent));
        // The same default head image is passed for both the loading and the failure image.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.personnelPicture, ivTitle, R.drawable.icon_header_dyjy, R.drawable.icon_header_dyjy);
    }
}
