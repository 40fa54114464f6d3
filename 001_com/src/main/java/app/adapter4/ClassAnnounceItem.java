/*
 * Fills announcement rows with each announcement's name and its publish time, formatted by
 * DateUtil.formatDate, in one fixed item layout.
 */
package app.adapter4;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceListReply;

import com.pelvolin.frame.util.DateUtil;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ClassAnnounceItem extends BaseRecyclerAdapter<ClassAnncounceListReply.DataBean> {

    private boolean isYours;

    public ClassAnnounceItem(boolean isYours) {
        this.isYours = isYours;
    }

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, ClassAnncounceListReply.DataBean item) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_time = getView(holder, R.id.tv_time);

        // Both text views are set on every bind, so a recycled holder never keeps the text of an
        // earlier row.
        tv_title.setText(item.announceName);
        tv_time.setText(DateUtil.formatDate(item.publishTime));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_announcement;
    }
}
