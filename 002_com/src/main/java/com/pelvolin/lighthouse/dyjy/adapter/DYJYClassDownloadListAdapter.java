/*
 * Binds study material download entries to list rows. Each row shows the material's title and its
 * creation time as a date string from CalendarUtil.getDate. There is one row layout, so viewType
 * is ignored.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.StudyMaterialDownloadListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述：党员教育-班级下载列表
 */
public class DYJYClassDownloadListAdapter extends BaseRecyclerAdapter<StudyMaterialDownloadListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_download_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, StudyMaterialDownloadListReply.DataBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        tvTitle.setText(data.studyMaterialTitle);
        // createTime is formatted on every bind, so recycled rows always show the date of their
        // current item.
        tvTime.setText(CalendarUtil.getDate(data.createTime));
    }
}
