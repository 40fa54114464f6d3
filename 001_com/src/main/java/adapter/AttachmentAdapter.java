package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.a_2;

/**
 * One row per attachment, showing only its display name in the file row layout.
 */
public class AttachmentAdapter extends a_2<AnnouncementPublicDetailReply.AttachmentBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(a_2.c_2 holder, int position, int viewType, AnnouncementPublicDetailReply.AttachmentBean item) {
        TextView tv_title = (TextView) get(holder, R.id.tv_title);
        tv_title.setText(item.attachmentRelName);
        tv_title.requestLayout();
    }


}
