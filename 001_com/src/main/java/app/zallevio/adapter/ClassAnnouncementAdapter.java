/*
 * Binds each class announcement to a row with its name and its publish time formatted by
 * DateUtil.formatDate. Every item uses one layout.
 */
package app.zallevio.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class ClassAnnouncementAdapter extends BaseRecyclerAdapter<ClassAnncounceListReply.DataBean> {
    private boolean  compact;
    public ClassAnnouncementAdapter(boolean compact){
        this. compact = compact;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, ClassAnncounceListReply.DataBean model) {

        TextView tv_title = (TextView)getView(holder, R.id.tv_title);
        TextView tv_time = (TextView)getView(holder, R.id.tv_time);

        // The name is shown as received; if announceName is null, TextView.setText displays empty
        // text.
        String info1 = model.announceName;

        tv_title.setText(info1);
        tv_time.setText(DateUtil.formatDate(model.publishTime));
    }

    @Override
    public int getItemLayoutId(int itemType) {
        // The item type is ignored, so every row gets this layout.
        return R.layout.recycler_item_dyjy_class_announcement;
    }
}
