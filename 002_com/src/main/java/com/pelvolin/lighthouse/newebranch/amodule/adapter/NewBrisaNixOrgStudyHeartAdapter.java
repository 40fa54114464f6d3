/*
 * Binds one study note per row: the author's name and avatar, the date, the title, and content
 * with HTML removed. The view fields are looked up again on every bind, so they only ever hold the
 * most recently bound row's views.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewStudyNotesReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 新e支部->组织学习->学习心得页
 */
public class NewBrisaNixOrgStudyHeartAdapter extends BaseRecyclerAdapter<NewStudyNotesReply.DataBean> {
    /**
     * These fields are overwritten on each setUpData call and are not tied to any one row.
     */
    private ImageView ivTitle;
    private TextView  tvName;
    private TextView  tvTime;
    private TextView  tvTitle;
    private TextView  tvContent;

    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_heart;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, NewStudyNotesReply.DataBean data) {
        ivTitle = getView(holder, R.id.iv_title);
        tvName = getView(holder, R.id.tv_name);
        tvTime = getView(holder, R.id.tv_time);
        tvTitle = getView(holder, R.id.tv_title);
        tvContent = getView(holder, R.id.tv_content);

        tvName.setText(data.personnelName);
        // createTime holds epoch milliseconds as a string. Long.parseLong throws
        // NumberFormatException if it is null or not numeric.
        tvTime.setText(CalendarUtil.getDateTime(Long.parseLong(data.createTime), "yyyy-MM-dd"));
        tvTitle.setText(data.experienceTitle);
        tvContent.setText(HtmlUtil.fromHtmlWithoutHtml(data.experienceContent));

        // The same header icon serves as both placeholder and error image, so a missing picture
        // still shows an avatar.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.personnelPicture, ivTitle, R.drawable.icon_header_dyjy, R.drawable.icon_header_dyjy);
    }
}
