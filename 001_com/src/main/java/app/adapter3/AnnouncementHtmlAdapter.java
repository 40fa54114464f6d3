package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.a_2;

/**
 * Shows each HTML entry's name as one title row, using the same recycler_item_file layout as
 * AnnouncementFileAdapter.
 */
public class AnnouncementHtmlAdapter extends a_2<AnnouncementPublicDetailReply.AnnouncementHtmlListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(a_2.c_2 holder, int position, int viewType, AnnouncementPublicDetailReply.AnnouncementHtmlListBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        tvTitle.setText(item.name);
        tvTitle.requestLayout();
    }


}
