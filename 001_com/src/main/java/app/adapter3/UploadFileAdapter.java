/*
 * Lists the uploaded files of an OrgLifeDetailReply, one row each, showing each file's real-name
 * field as the title.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class UploadFileAdapter extends BaseRecyclerAdapter<OrgLifeDetailReply.UploadFileListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.brisanix_item_file;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, OrgLifeDetailReply.UploadFileListBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        tvTitle.setText(item.attachmentRelName);
        // Requests a new layout pass so a reused row is measured again for the new title.
        tvTitle.requestLayout();
    }


}
