/*
 * Shows the attachments of a study material detail as file rows, one per attachment, with each
 * attachment's name in tv_title of the shared file-item layout.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixStudyMaterialDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AttachmentAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean item) {
        TextView tv_title = get(holder, R.id.tv_title);
        // The empty-string prefix converts the name to text, so a null attachmentRelName displays
        // as "null" rather than blank.
        tv_title.setText(""+item.attachmentRelName);
        tv_title.requestLayout();
    }
}
