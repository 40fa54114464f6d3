/*
 * Feeds a recycler list with an announcement's HTML entries, one row each, using the same file row
 * layout as the attachment list and showing each entry's name as its title.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementHtmlAdapter extends BaseRecyclerAdapter<AnnouncementPublicDetailReply.AnnouncementHtmlListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, AnnouncementPublicDetailReply.AnnouncementHtmlListBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        tvTitle.setText(item.name);
        // Requests a new layout pass so a reused row is measured again for the new name.
        tvTitle.requestLayout();
    }


}
