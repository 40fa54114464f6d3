/*
 * Binds each activity attachment in a recycler list to a single-title row layout, showing the
 * attachment's display name from attachmentRelName in the tv_title view.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 活动附件
 */
public class BJBrisanixActivitiesFileAdapter extends BaseRecyclerAdapter<OrgLifeDetailReply.UploadFileListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_bj_brisanix_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeDetailReply.UploadFileListBean data) {
        TextView tvTitle = (TextView) get(holder, R.id.tv_title);
        tvTitle.setText(data.attachmentRelName);
        // Asks for a new layout pass once the title is set, so the row is measured again for the
        // new text length.
        tvTitle.requestLayout();
    }

}
