/*
 * Lists the HTML entries of an announcement as file rows, reusing the shared file-item layout and
 * writing each entry's name into tv_title.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementHtmlAdapter2 extends BaseRecyclerAdapter<AnnouncementDetailReply.AnnouncementHtmlListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, AnnouncementDetailReply.AnnouncementHtmlListBean item) {
        TextView tv_title = get(holder, R.id.tv_title);
        // Joining with an empty string turns a null name into the literal text "null" instead of
        // an empty view.
        tv_title.setText("" + item.name);
        tv_title.requestLayout();
    }
}
