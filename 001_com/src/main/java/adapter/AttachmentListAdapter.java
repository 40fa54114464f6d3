/*
 * Shows the display name of each attachment of a study material in a file list row.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixStudyMaterialDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 文件附件
 */
public class AttachmentListAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int itemType, NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean bean) {
        TextView tv_title = get(holder, R.id.tv_title);
        // Concatenating with an empty string makes a null name show as the text "null" rather than
        // passing null to setText.
        tv_title.setText(bean.attachmentRelName + "");
        tv_title.requestLayout();
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_file;
    }
}
