/*
 * Renders organisation-life uploaded files as list rows, inflating brisanix_item_file and writing
 * each file's attachmentRelName into its tv_title view.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Description : 组织生活
 */
public class NewBrisanixFileAdapter extends BaseRecyclerAdapter<OrgLifeDetailReply.UploadFileListBean> {

    /**
     * Uses brisanix_item_file rather than the recycler_item_file layout shared by the other file
     * adapters.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.brisanix_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeDetailReply.UploadFileListBean item) {
        // The brisanix_item_file layout must contain a tv_title view, since this lookup and the
        // setText call below depend on it.
        TextView tvTitle = get(holder, R.id.tv_title);
        tvTitle.setText(item.attachmentRelName);
        tvTitle.requestLayout();
    }
}
